/*
 * Wraps a row-only type function as a (row, context) function, deriving each event type from the
 * row and ignoring the context.
 */
package com.garterel.jdbc.core.builders

import com.garterel.jdbc.core.client.QueryResult
import com.garterel.jdbc.core.model.JdbcContext

internal class RowEventType(private val typeFunction: (QueryResult.Row) -> String
): (QueryResult.Row, JdbcContext) -> String {
    override fun invoke(row: QueryResult.Row, context: JdbcContext): String {
        return typeFunction(row)
    }
}
