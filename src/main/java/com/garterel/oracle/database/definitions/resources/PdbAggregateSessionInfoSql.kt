/*
 * Builds per-PDB session SQL from GV$SESSION joined to GV$PDBS. The inner join leaves out sessions
 * that have no matching CON_ID and INST_ID row.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal object PdbAggregateSessionInfoSql : (Columns) -> String {

    /**
     * The backslash before each dollar keeps the view names as literal text rather than Kotlin
     * templates.
     */
    override operator fun invoke(columns: Columns): String =
        "SELECT DISTINCT $columns FROM gv\$session JOIN GV\$PDBS USING (CON_ID, INST_ID) GROUP BY GUID, CON_ID"
}
