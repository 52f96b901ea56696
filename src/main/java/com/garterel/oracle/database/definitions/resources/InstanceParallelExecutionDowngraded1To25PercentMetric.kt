/*
 * Configures a counter metric in the activity category for
 * parallel_execution_downgraded_1_to_25_percent. Like the other counter definitions here, it sets
 * no unit and leaves the builder to carry the result.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Configures the parallel_execution_downgraded_1_to_25_percent metric.
 */
 internal object InstanceParallelExecutionDowngraded1To25PercentMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.COUNTER)
        metric.category(Category.ACTIVITY)
        metric.source("parallel_execution_downgraded_1_to_25_percent")
    }
}
