/*
 * Configures an ACTIVITY COUNTER for parallel executions downgraded by 50 to 75 percent, sourced
 * from CUMULATIVE_PARALLEL_EXECUTION_DOWNGRADED_50_TO_75_PERCENT.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbParallelExecutionDowngraded50To75PercentMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        // with sends the three calls to the metric parameter, giving the same result as the
        // explicit metric.dataType style of the sibling band objects.
        with(metric) {
            dataType(ExUnoDataType.COUNTER)
            category(Category.ACTIVITY)
            source("CUMULATIVE_PARALLEL_EXECUTION_DOWNGRADED_50_TO_75_PERCENT")
        }
    }
}
