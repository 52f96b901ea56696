/*
 * Configures a counter in the project's ACTIVITY category sourced from the bare name
 * CUMULATIVE_QUERIES_PARALLELIZED, setting no unit and no description.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbQueriesParallelizedMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(builder: MetricBuilder<OracleDbConfigurationContext>) {
        builder.dataType(ExUnoDataType.COUNTER)
        builder.category(Category.ACTIVITY)
        builder.source("CUMULATIVE_QUERIES_PARALLELIZED")
    }
}
