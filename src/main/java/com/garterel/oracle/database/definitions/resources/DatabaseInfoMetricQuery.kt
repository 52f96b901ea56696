/*
 * Registers the database information query. A single SELECT over v$database gets the builder's
 * column list, the shared globalId and dbId helpers are applied, and two string properties report
 * the archive log mode and the flashback status.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseInfoMetricQuery: (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        with(metricQuery) {
            query { columns ->
                "SELECT $columns FROM v\$database"
            }

            // Both helpers are applied before the metrics, as in every other database-level query
            // shown here.
            globalId(this)
            dbId(this)

            metric("log_mode", "Archive Log Mode") {
                dataType(ExUnoDataType.STRING)
                category(Category.GENERAL)
                asProperty()
                source("LOG_MODE")
            }
            // Like log_mode, this is read as-is from its v$database column as a string property,
            // with no aggregation.
            metric("flashback_on", "Flashback Enabled") {
                dataType(ExUnoDataType.STRING)
                category(Category.GENERAL)
                asProperty()
                source("FLASHBACK_ON")
            }
        }
    }
}
