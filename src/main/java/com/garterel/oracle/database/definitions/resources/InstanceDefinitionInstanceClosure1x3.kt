package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceDefinitionInstanceClosure1x3 : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(builder: MetricQueryBuilder<OracleDbConfigurationContext>) {
        with(builder) {
            query(InstanceDefinitionInstanceClosure1x3x1)
            metric("total_foreground_timeouts", "Total Foreground Timeouts", InstanceDefinitionInstanceClosure1x3x2)
            metric("foreground_time_waited", "Foreground Time Waited", InstanceDefinitionInstanceClosure1x3x3)
            metric("total_waits", "Total Waits", InstanceDefinitionInstanceClosure1x3x4)
            metric("time_waited", "Total Time Waited", InstanceDefinitionInstanceClosure1x3x5)
            metric("total_foreground_waits", "Total Foreground Waits", InstanceDefinitionInstanceClosure1x3x6)
            metric(METRIC_TYPE_INSTANCE_ID, "Instance ID") {
                dataType(ExUnoDataType.INTEGER)
                asProperty()
                source("INST_ID")
            }
            metric("total_timeouts", "Total Timeouts") {
                dataType(ExUnoDataType.COUNTER)
                category(Category.ACTIVITY)
                source("SUM(total_timeouts)")
            }
        }
    }
}
