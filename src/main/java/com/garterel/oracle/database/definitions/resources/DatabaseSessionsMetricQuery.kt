/*
 * Defines the session-usage metric as the peak session count relative to the configured session
 * limit, read from the single sessions row of v$resource_limit. The query text is written inline
 * rather than taken from a separate SQL object, and the global and database identifiers are
 * attached before the metric.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseSessionsMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        with(metricQuery) {
            query { columns -> "SELECT $columns FROM v\$resource_limit WHERE resource_name='sessions'" }
            globalId()
            dbId()
            metric("session_usage", "Sessions Usage") {
                dataType(ExUnoDataType.INTEGER)
                unit(ExUnoUnit.PERCENT)
                category(Category.ACTIVITY)
                // With max_utilization 45 and limit_value 300, this yields round(15.0) = 15
                // percent.
                source("round((max_utilization/limit_value)*100)")
            }
        }
    }
}
