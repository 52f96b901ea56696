package com.garterel.jdbc.core.collection

import com.garterel.jdbc.core.client.QueryResult

/**
 * Represents a transformation to a query result.
 */
sealed class Transformation {
    /**
     * Applies the [Transformation] to a [QueryResult].
     */
    abstract fun apply(result: QueryResult) : QueryResult
}
