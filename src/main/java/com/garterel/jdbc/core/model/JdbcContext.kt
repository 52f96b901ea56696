package com.garterel.jdbc.core.model

/**
 * The context of a collection run, handed to every query, source and filter.
 */
interface JdbcContext {
    /**
     * Version of the source system; version filters pass when it is blank.
     */
    val version: String

    /**
     * Names of the queries that must not be run.
     */
    val excludedQueries: Collection<String>
}
