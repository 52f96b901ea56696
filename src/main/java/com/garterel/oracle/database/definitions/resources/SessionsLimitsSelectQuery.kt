/*
 * Builds SQL selecting the given columns from gv$resource_limit for the sessions resource only,
 * dropping rows whose trimmed limit_value is UNLIMITED.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

val SessionsLimitsSelectQuery: ((Columns) -> String) = { columns ->
    "SELECT $columns " +
            "FROM gv\$resource_limit " +
            "WHERE TRIM(limit_value) NOT IN('UNLIMITED') " +
            "AND RESOURCE_NAME = 'sessions'"
}
