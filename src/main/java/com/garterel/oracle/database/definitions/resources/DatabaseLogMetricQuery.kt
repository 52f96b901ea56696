/*
 * Registers the redo log query over v$log. It applies the shared globalId and dbId helpers and
 * reports one general metric: the average number of members per log group.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseLogMetricQuery: (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        with(metricQuery) {
            query { columns ->
                "SELECT $columns FROM v\$log"
            }

            globalId(this)
            dbId(this)

            metric(
                "multiplexed_online_log_files",
                "Multiplexed Online Log Files Average Count"
            ) {
                dataType(ExUnoDataType.FLOAT)
                category(Category.GENERAL)
                // Averages members over all v$log rows; e.g. groups with 2, 2 and 1 members give
                // about 1.67, which is why the type is FLOAT and not INTEGER.
                source("avg(members) as multiplex")
            }
        }
    }
}
