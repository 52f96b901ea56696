/*
 * Builds the data file usage SQL: GV$FILESTAT joined to V$DATAFILE on FILE# and grouped by NAME,
 * giving one row per datafile.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal object DatabaseFileDataFileUsageSql : Function1<Columns, String> by { columns ->
    "SELECT $columns FROM GV\$FILESTAT JOIN V\$DATAFILE USING (FILE#) GROUP BY NAME"
}
