/*
 * Builds the archive log query over gv$archived_log, skipping rows whose status is INACTIVE.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal object ArchiveLogInfoSql : (Columns) -> String {
    override fun invoke(columns: Columns): String {
        // The escaped dollar sign keeps gv$archived_log from being read as a string template.
        return """SELECT $columns FROM gv${"$"}archived_log WHERE STATUS <> 'INACTIVE'"""
    }
}
