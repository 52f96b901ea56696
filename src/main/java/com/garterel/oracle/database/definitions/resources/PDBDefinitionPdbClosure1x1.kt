package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.DslList

internal val PDBDefinitionPdbClosure1x1: DslList<String>.() -> Unit = {
    +"guid"
}
