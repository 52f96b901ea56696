/*
 * Defines a counter of direct writes in the activity category from the summed DIRECT_WRITES
 * column, with no unit.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object QueryDirectWritesMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit{
    /**
     * run turns the builder into the receiver of the block, so the calls below act on it.
     */
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) = metric.run {
        dataType(ExUnoDataType.COUNTER)
        category(Category.ACTIVITY)
        // Totals DIRECT_WRITES across the rows of each group.
        source("SUM(DIRECT_WRITES)")
    }
}
