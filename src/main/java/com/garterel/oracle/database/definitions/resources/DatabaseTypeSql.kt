/*
 * Selects the requested columns from dual, which has exactly one row, so each expression is
 * evaluated once.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal object DatabaseTypeSql: (Columns)->String {
    override fun invoke(columns: Columns): String {
        return "SELECT $columns FROM dual"
    }
}
