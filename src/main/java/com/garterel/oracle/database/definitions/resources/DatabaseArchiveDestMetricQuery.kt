/*
 * Counts the archive destinations whose status is VALID and reports that count as an integer
 * metric in the general category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseArchiveDestMetricQuery: (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        with(metricQuery) {
            // The backslash keeps Kotlin from reading $archive_dest as a string template, so the
            // SQL gets a literal dollar sign.
            query { columns ->
                "SELECT $columns FROM v\$archive_dest WHERE status='VALID'"
            }

            globalId(this)
            dbId(this)

            metric(
                "multiplexed_archive_log",
                "Multiplexed Archive Log Files Count"
            ) {
                dataType(ExUnoDataType.INTEGER)
                category(Category.GENERAL)
                // count(*) totals the matching rows under the alias multiplexed; three VALID
                // destinations give 3.
                source("count(*) as multiplexed")
            }
        }
    }
}
