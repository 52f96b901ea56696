/*
 * Defines an "instance" resource kind for Oracle database definitions, plus string constants
 * naming the instance resource type and its instance_id metric.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.JdbcDefinitionBuilder
import com.garterel.jdbc.core.model.ResourceKind
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

val RESOURCE_TYPE_INSTANCE = "instance"
val METRIC_TYPE_INSTANCE_ID = "instance_id"

/**
 * Extension on the builder: hands an id, a display label and InstanceResourceKind to resourceKind
 * and returns its result.
 */
fun JdbcDefinitionBuilder<OracleDbConfigurationContext>.instance(): ResourceKind<OracleDbConfigurationContext> = resourceKind(
    "instance",
    "Instance",
    InstanceResourceKind
)
