package com.garterel.jdbc.core.model

/**
 * Decides whether a query or source runs in a given context.
 */
interface IFilter<T : JdbcContext> {
    /**
     * True lets the query or source run; false skips it.
     */
    fun shouldExecute(context: T): Boolean

    /**
     * Describes the decision, for logging.
     */
    fun why(context: T): String
}
