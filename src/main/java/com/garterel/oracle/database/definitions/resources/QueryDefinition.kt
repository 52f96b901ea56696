/*
 * Registers an Oracle "query" resource kind on a JDBC definition builder, with SQL expressions
 * that cut statement text down to a readable length.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.JdbcDefinitionBuilder
import com.garterel.jdbc.core.model.ResourceKind
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

const val RESOURCE_TYPE_QUERY = "query"
const val SQL_TEXT_EXPRESSION = "dbms_lob.substr(sql_text, 4000, 1)"
/**
 * Turns each run of two or more whitespace characters into one space, keeps the first 40
 * characters and trims them, so "select   *  from t" becomes "select * from t".
 */
const val NAME_EXPRESSION = "trim(dbms_lob.substr(regexp_replace(sql_text, '\\s{2,}', ' '), 40, 1))"


fun JdbcDefinitionBuilder<OracleDbConfigurationContext>.query(): ResourceKind<OracleDbConfigurationContext> = resourceKind(
    RESOURCE_TYPE_QUERY, "Query", QueryResourceKind
)
