/*
 * Builds the PDB query text by placing the given columns in a SELECT from GV$PDBS.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

/**
 * The escaped dollar keeps $PDBS literal instead of making it a Kotlin template.
 */
internal val PdbsSql: (columns: Columns) -> String = { columns -> "SELECT $columns FROM GV\$PDBS" }
