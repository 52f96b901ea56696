/*
 * Defines per-instance wait event metrics over the non-idle events returned by
 * InstanceAggregatedEventInfoSql, one row per instance. Five metrics take their settings from
 * separate configurator objects. total_timeouts sums the timeouts of all events in the group, and
 * INST_ID is attached as an integer property identifying the instance.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceAggregatedEventInfoMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(builder: MetricQueryBuilder<OracleDbConfigurationContext>) {
        with(builder) {
            query(InstanceAggregatedEventInfoSql)
            metric("total_foreground_timeouts", "Total Foreground Timeouts", InstanceTotalForegroundTimeoutsMetric)
            metric("foreground_time_waited", "Foreground Time Waited", InstanceForegroundTimeWaitedMetric)
            metric("total_waits", "Total Waits", InstanceTotalWaitsMetric)
            metric("time_waited", "Total Time Waited", InstanceTimeWaitedMetric)
            metric("total_foreground_waits", "Total Foreground Waits", InstanceTotalForegroundWaitsMetric)
            // INST_ID is the GROUP BY column, so it is read directly rather than aggregated.
            metric(METRIC_TYPE_INSTANCE_ID, "Instance ID") {
                dataType(ExUnoDataType.INTEGER)
                asProperty()
                source("INST_ID")
            }
            metric("total_timeouts", "Total Timeouts") {
                dataType(ExUnoDataType.COUNTER)
                category(Category.ACTIVITY)
                // A COUNTER total that sums the timeouts of every non-idle event for the instance.
                source("SUM(total_timeouts)")
            }
        }
    }
}
