/*
 * Configures an ACTIVITY COUNTER whose values come from
 * CUMULATIVE_DATA_MANIPULATION_LANGUAGE_STATEMENTS_PARALLELIZED. It pairs with the DDL
 * parallelized-statements metric, which has the same shape apart from its source.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbDmlStatementsParallelizedMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.COUNTER)
        metric.category(Category.ACTIVITY)
        metric.source("CUMULATIVE_DATA_MANIPULATION_LANGUAGE_STATEMENTS_PARALLELIZED")
    }
}
