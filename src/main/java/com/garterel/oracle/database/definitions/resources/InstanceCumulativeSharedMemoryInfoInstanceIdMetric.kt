/*
 * Configures the instance id metric as an INTEGER in the project ACTIVITY category; the instance
 * metric query registers it under METRIC_TYPE_INSTANCE_ID rather than a literal key.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Instance id, reported as a property
 */
internal object InstanceCumulativeSharedMemoryInfoInstanceIdMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.INTEGER)
        metric.asProperty() // mark as a resource property
        metric.category(Category.ACTIVITY)
        // The only upper-case source name in these definitions; every other source here is
        // lower-case.
        metric.source("INST_ID")
    }
}
