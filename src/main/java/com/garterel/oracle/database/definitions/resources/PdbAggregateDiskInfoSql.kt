/*
 * Builds per-PDB file I/O SQL from the column list it is given, grouping by GUID and CON_ID.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal val PdbAggregateDiskInfoSql = { columns: Columns -> "SELECT DISTINCT $columns FROM GV\$FILESTAT JOIN GV\$PDBS USING (INST_ID, CON_ID) GROUP BY GUID, CON_ID" }
