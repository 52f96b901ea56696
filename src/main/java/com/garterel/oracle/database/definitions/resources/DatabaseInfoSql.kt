/*
 * Applies the given columns to v$version inside an inner query, and the outer ROWNUM = 1 filter
 * keeps only the first row returned.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal object DatabaseInfoSql: (Columns)->String {
    override fun invoke(columns: Columns): String {
        return "SELECT * FROM (SELECT $columns FROM v\$version) WHERE ROWNUM = 1"
    }
}
