package com.garterel.jdbc.core.collection

import com.garterel.jdbc.core.client.QueryResult

/**
 * The [Transformation] that leaves a [QueryResult] as it is.
 */
object Identity : Transformation() {
    /**
     * Returns the same instance, not a copy.
     */
    override fun apply(result: QueryResult): QueryResult = result
}
