/*
 * Builds a select on gv$resource_limit for the enqueue_locks row, dropping rows whose trimmed
 * limit_value is UNLIMITED.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal object InstanceEnqueueLocksLimitsSql : (Columns) -> String {
    /**
     * The backslash keeps Kotlin from reading $resource_limit as a template; columns is inserted
     * through its string form.
     */
    override fun invoke(columns: Columns) = "SELECT $columns FROM gv\$resource_limit WHERE TRIM(limit_value) NOT IN('UNLIMITED') AND RESOURCE_NAME = 'enqueue_locks'"
}
