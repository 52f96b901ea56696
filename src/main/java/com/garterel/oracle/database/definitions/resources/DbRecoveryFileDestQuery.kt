/*
 * Builds SQL that puts the given columns in the select list and reads only the
 * db_recovery_file_dest row of v$parameter.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

object DbRecoveryFileDestQuery : (Columns) -> String {
    override fun invoke(columns: Columns): String =
        "SELECT $columns FROM v\$parameter WHERE name='db_recovery_file_dest'"
}
