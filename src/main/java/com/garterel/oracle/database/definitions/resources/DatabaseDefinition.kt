/*
 * Adds a builder extension that registers the database resource kind under a fixed type key and
 * display name.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.JdbcDefinitionBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Type key that database() passes to resourceKind.
 */
val RESOURCE_TYPE_DATABASE = "database"

fun JdbcDefinitionBuilder<OracleDbConfigurationContext>.database() =
    resourceKind(RESOURCE_TYPE_DATABASE, "Database", DatabaseResourceKind)
