/*
 * Exposes SQL_ID as a string property in the general category, with metadata marking it for
 * naming.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object QuerySqlIdMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.STRING)
        metric.category(Category.GENERAL)
        metric.asProperty()
        // Adds the flag metric_used_for_name with the string value "true".
        metric.metadata(mapOf("metric_used_for_name" to "true"))
        // SQL_ID is read without aggregation, which works because it is a GROUP BY column of
        // QueryRecentSqlStatementsSql. It also matches the sql_id key in QueryKeys.
        metric.source("SQL_ID")
    }
}
