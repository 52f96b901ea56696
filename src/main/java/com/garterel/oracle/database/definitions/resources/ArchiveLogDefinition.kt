/*
 * Defines an extension that registers the archive log resource kind on an Oracle-context JDBC
 * definition builder, pairing an identifier and display label with ArchiveLogResourceKind.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.JdbcDefinitionBuilder
import com.garterel.jdbc.core.model.ResourceKind
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Identifier passed as the first argument to resourceKind below.
 */
val RESOURCE_TYPE_ARCHIVE_LOG = "archive_log"

fun JdbcDefinitionBuilder<OracleDbConfigurationContext>.archiveLog(): ResourceKind<OracleDbConfigurationContext>{
    // The result is whatever resourceKind returns for these three arguments.
    return this.resourceKind(
            RESOURCE_TYPE_ARCHIVE_LOG,
            "Archive Log",
            ArchiveLogResourceKind
    )
}
