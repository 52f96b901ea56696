/*
 * Defines the database-level metric for how many whole days have passed since the newest RMAN
 * backup job started. It points the builder at DatabaseRmanBackupSql and attaches the global and
 * database identifiers through the helper extensions. It then adds one integer metric whose source
 * aggregates over every backup job row.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseRmanBackupMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>): Unit =
            metricQuery.run {
                query(DatabaseRmanBackupSql)

                globalId()
                dbId()

                metric("last_rman_backup", "Last RMAN Backup") {
                    dataType(ExUnoDataType.INTEGER)
                    unit(ExUnoUnit.DAYS)
                    category(Category.ACTIVITY)
                    // A backup that started 2.6 days ago gives round(2.6) = 3. No jobs at all
                    // gives -1, and a start time later than sysdate gives 0.
                    source("round(case when max(start_time) is null then -1 when sysdate - max(start_time) > 0 then sysdate - max(start_time) else 0 end)")
                }
            }
}
