/*
 * Reads the cluster_database parameter from v$parameter and exposes it as a boolean property
 * tagged Configuration.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseClusterDatabaseMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        with(metricQuery) {
            // The filter selects only the cluster_database row, and the backslash keeps the dollar
            // sign literal in the Kotlin string.
            query { columns -> "SELECT $columns FROM v\$parameter WHERE name='cluster_database'" }
            globalId()
            dbId()
            metric("cluster_database", "Cluster Database") {
                dataType(ExUnoDataType.BOOLEAN)
                category(Category.GENERAL)
                asProperty()
                tags("Configuration")
                // value is the v$parameter column that holds the setting's text, while the metric
                // is declared BOOLEAN.
                source("value")
            }
        }
    }
}
