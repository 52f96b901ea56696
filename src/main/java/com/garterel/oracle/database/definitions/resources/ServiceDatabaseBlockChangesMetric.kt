/*
 * Configures per-service block changes as a unitless integer in the disk category;
 * DB_BLOCK_CHANGES matches the pivot alias db_block_changes because unquoted Oracle identifiers
 * ignore case.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal val ServiceDatabaseBlockChangesMetric : MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.INTEGER)
    category(ExUnoCategory.DISK)
    unit(ExUnoUnit.UNITLESS)
    description("Total number of changes that were part of an update or delete operation that were made to all blocks in the SGA.")
    source("DB_BLOCK_CHANGES")
}
