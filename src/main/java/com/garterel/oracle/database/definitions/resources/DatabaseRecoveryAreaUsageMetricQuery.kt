/*
 * Registers the fast recovery area usage query over v$recovery_area_usage. It applies the shared
 * globalId and dbId helpers and reports one integer metric with no unit set.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseRecoveryAreaUsageMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        with(metricQuery) {
            // This query lambda takes two parameters and ignores the second; only the column list
            // is used.
            query { columns, _ -> "SELECT $columns FROM v\$recovery_area_usage" }
            globalId()
            dbId()
            metric("fast_recovery_area_usage", "Fast Recovery Area Usage") {
                dataType(ExUnoDataType.INTEGER)
                category(Category.ACTIVITY)
                // Sums every row's percentages, then subtracts; e.g. used 40 and 15 with
                // reclaimable 5 and 0 gives 55-5 = 50.
                source("round((sum(percent_space_used)-sum(percent_space_reclaimable)))")
            }
        }
    }
}
