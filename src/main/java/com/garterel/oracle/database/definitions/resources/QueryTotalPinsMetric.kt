/*
 * Defines total pins as an integer activity metric from the summed PINNED_TOTAL column.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * run makes the builder the receiver of the block.
 */
internal object QueryTotalPinsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) = metric.run {
        dataType(ExUnoDataType.INTEGER)
        category(Category.ACTIVITY)
        // Adds PINNED_TOTAL over each group. It is typed INTEGER, not COUNTER.
        source("SUM(PINNED_TOTAL)")
    }
}
