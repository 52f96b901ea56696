/*
 * Builds the RMAN job query by putting the requested columns into a select over
 * v$rman_backup_job_details, with no filter or grouping.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal object DatabaseRmanBackupSql : (Columns) -> String {
    override fun invoke(columns: Columns): String {
        return "SELECT $columns FROM v\$rman_backup_job_details"
    }
}
