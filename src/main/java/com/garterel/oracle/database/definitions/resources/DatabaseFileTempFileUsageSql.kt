/*
 * Builds the temp file usage SQL: GV$TEMPSTAT joined to V$TEMPFILE on FILE# and grouped by NAME,
 * giving one row per temp file.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal object DatabaseFileTempFileUsageSql : (Columns) -> String {
    override fun invoke(columns: Columns): String =
        "SELECT $columns FROM GV\$TEMPSTAT JOIN V\$TEMPFILE USING (FILE#) GROUP BY NAME"
}
