/*
 * Builds one Oracle JDBC definition through a builder block. The block first sets a time handler,
 * then calls one imported helper per resource kind within the same builder scope.
 */
package com.garterel.oracle.database.definitions

import com.garterel.jdbc.core.builders.jdbcDefinition
import com.garterel.jdbc.core.model.JdbcDefinition
import com.garterel.oracle.database.TimeHandler
import com.garterel.oracle.database.definitions.resources.archiveLog
import com.garterel.oracle.database.definitions.resources.asmDisk
import com.garterel.oracle.database.definitions.resources.controlFile
import com.garterel.oracle.database.definitions.resources.database
import com.garterel.oracle.database.definitions.resources.databaseFile
import com.garterel.oracle.database.definitions.resources.eventWaitGroup
import com.garterel.oracle.database.definitions.resources.instance
import com.garterel.oracle.database.definitions.resources.pdb
import com.garterel.oracle.database.definitions.resources.query
import com.garterel.oracle.database.definitions.resources.redoLogFile
import com.garterel.oracle.database.definitions.resources.service
import com.garterel.oracle.database.definitions.resources.tablespace

/**
 * As a top-level val, this is computed once, when the file's class is first initialized. Its type
 * parameter ties the builder's helpers to OracleDbConfigurationContext.
 */
val configuration: JdbcDefinition<OracleDbConfigurationContext> = jdbcDefinition {
    // A fresh TimeHandler is supplied here, before any resource helper runs.
    timeHandler(TimeHandler())

    // Twelve no-argument helpers follow, called in this fixed order inside the block.
    database()
    controlFile()
    redoLogFile()
    tablespace()
    service()
    databaseFile()
    instance()
    query()
    eventWaitGroup()
    archiveLog()
    pdb()
    // This is the last helper call; jdbcDefinition then returns the finished definition.
    asmDisk()
}
