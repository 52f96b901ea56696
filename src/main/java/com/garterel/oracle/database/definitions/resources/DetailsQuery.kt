/*
 * Builds SQL selecting the given columns from CDB_TABLESPACES, skipping temporary tablespaces.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

object DetailsQuery: (Columns) -> String {
    override fun invoke(columns: Columns): String {
        // In SQL, <> never matches NULL, so NULL CONTENTS rows are dropped too.
        return "SELECT $columns FROM CDB_TABLESPACES WHERE CONTENTS <> 'TEMPORARY'"
    }
}
