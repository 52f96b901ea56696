/*
 * Extension that registers an ASM disk resource kind on an Oracle-context definition builder from
 * a type key, display label and AsmDiskResourceKind.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.JdbcDefinitionBuilder
import com.garterel.jdbc.core.model.ResourceKind
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Type key given to resourceKind below; any code matching resources by type can use this value.
 */
val RESOURCE_TYPE_ASM_DISK = "asm_disk"

fun JdbcDefinitionBuilder<OracleDbConfigurationContext>.asmDisk(): ResourceKind<OracleDbConfigurationContext> = resourceKind(
        RESOURCE_TYPE_ASM_DISK,
        "ASM Disk",
        AsmDiskResourceKind
)
