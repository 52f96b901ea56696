/*
 * A row-to-type function that ignores the row and returns the fixed type string.
 */
package com.garterel.jdbc.core.builders

import com.garterel.jdbc.core.client.QueryResult

internal class FixedEventType(private val type: String): (QueryResult.Row) -> String {
    override fun invoke(row: QueryResult.Row): String {
        return type
    }
}
