/*
 * Exposes the largest LAST_LOAD_TIME of a group as a string property in the activity category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object QueryLastLoadTimeMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.STRING)
        metric.category(Category.ACTIVITY)
        metric.asProperty()
        // MAX is needed because LAST_LOAD_TIME is not among the GROUP BY columns of
        // QueryRecentSqlStatementsSql.
        metric.source("MAX(LAST_LOAD_TIME)")
    }
}
