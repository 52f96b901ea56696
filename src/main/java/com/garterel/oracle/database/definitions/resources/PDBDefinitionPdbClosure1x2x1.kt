package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal val PDBDefinitionPdbClosure1x2x1: (columns: Columns) -> String = { columns -> "SELECT $columns FROM GV\$PDBS" }
