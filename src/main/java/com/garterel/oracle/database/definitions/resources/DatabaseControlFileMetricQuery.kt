/*
 * Counts the rows of v$controlfile and reports the count as an integer property named
 * controlfile_count in the general category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseControlFileMetricQuery: (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        with(metricQuery) {
            query { columns ->
                "SELECT $columns FROM v\$controlfile"
            }

            // globalId and dbId are called with this as the argument, the same form
            // DatabaseArchiveDestMetricQuery uses.
            globalId(this)
            dbId(this)

            metric("controlfile_count", "Controlfile Count") {
                dataType(ExUnoDataType.INTEGER)
                category(Category.GENERAL)
                asProperty()
                // count(*) aggregates all control file rows; two control files give 2.
                source("count(*)")
            }
        }
    }
}
