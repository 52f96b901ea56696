package com.garterel.oracle.database.definitions

import com.garterel.jdbc.core.model.JdbcContext

/**
 * The context the Oracle Database definitions run against: the query settings of the connection info and the
 * values read from the database before the collection.
 */
class OracleDbConfigurationContext(
    override val version: String,
    val globalName: String,
    val hostList: String,
    val databaseId: String,
    val orderQueriesBy: String,
    val queryCount: Int,
    val queryHistoryInterval: Int,
    override val excludedQueries: Collection<String> = emptyList(),
) : JdbcContext
