/*
 * Registers the database file resource kind on a JdbcDefinitionBuilder. It passes the type key,
 * the label "Database File" and DatabaseFileResourceKind to resourceKind, then returns its result.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.JdbcDefinitionBuilder
import com.garterel.jdbc.core.model.ResourceKind
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

val RESOURCE_TYPE_DATABASE_FILE = "database_file"

fun JdbcDefinitionBuilder<OracleDbConfigurationContext>.databaseFile(): ResourceKind<OracleDbConfigurationContext> =
    resourceKind(RESOURCE_TYPE_DATABASE_FILE, "Database File", DatabaseFileResourceKind)
