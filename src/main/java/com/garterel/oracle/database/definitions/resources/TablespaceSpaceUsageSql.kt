/*
 * Supplies the tablespace space-usage SQL as a function that inserts the given column list into
 * its SELECT clause.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

/**
 * Every non-temporary tablespace is kept, and left-joined by name and container ID to its usage
 * metrics and to its data file totals. MAXIMUM_SPACE adds MAXBYTES for autoextensible files and
 * BYTES otherwise, with null counted as 0.
 */
internal object TablespaceSpaceUsageSql : (Columns) -> String by { columns ->
    /*language=SQL*/
"""
                SELECT $columns
                FROM SYS.CDB_TABLESPACES ts
                LEFT JOIN SYS.CDB_TABLESPACE_USAGE_METRICS um ON ts.TABLESPACE_NAME = um.TABLESPACE_NAME AND ts.CON_ID = um.CON_ID
                LEFT JOIN (
                    SELECT TABLESPACE_NAME, CON_ID, SUM(df.BYTES) AS ALLOCATED_SPACE, SUM(COALESCE(CASE WHEN df.AUTOEXTENSIBLE = 'YES' THEN df.MAXBYTES ELSE df.BYTES END, 0)) AS MAXIMUM_SPACE 
                    FROM CDB_DATA_FILES df GROUP BY TABLESPACE_NAME, CON_ID
                ) df ON ts.TABLESPACE_NAME = df.TABLESPACE_NAME AND ts.CON_ID = df.CON_ID
                WHERE ts.CONTENTS <> 'TEMPORARY'
            """.trimIndent()
}
