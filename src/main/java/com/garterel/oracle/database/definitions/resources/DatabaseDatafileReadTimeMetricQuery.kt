/*
 * Registers a database-wide metric query over v$filestat. The builder's column list is spliced
 * into the SELECT, the shared globalId and dbId helpers are applied, and one metric reports the
 * mean read time per physical read.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseDatafileReadTimeMetricQuery :
        (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>): Unit =
            metricQuery.run {
                query { columns -> "SELECT $columns FROM v\$filestat" }

                globalId()
                dbId()

                metric("average_datafile_read_duration", "Average Datafile Read Duration") {
                    dataType(ExUnoDataType.INTEGER)
                    unit(ExUnoUnit.MILLISECONDS)
                    category(Category.ACTIVITY)
                    // No GROUP BY, so all files fold into one row; e.g. readtim 500 over 100
                    // phyrds gives round(500*10/100) = 50 ms, and with zero reads GREATEST keeps
                    // the divisor at 1.
                    source("round(sum(readtim)*10/GREATEST(sum(phyrds), 1))")
                }
            }

}
