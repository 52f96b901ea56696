/*
 * Lifts a row-only severity function into a (row, context) function; the context is ignored, so
 * the severity depends on the row alone.
 */
package com.garterel.jdbc.core.builders

import com.garterel.exuno.result.IResourceEvent
import com.garterel.jdbc.core.client.QueryResult
import com.garterel.jdbc.core.model.JdbcContext

internal class RowEventSeverity(private val severityFunction: (QueryResult.Row) -> IResourceEvent.Severity
): (QueryResult.Row, JdbcContext) -> IResourceEvent.Severity {
    override fun invoke(row: QueryResult.Row, context: JdbcContext): IResourceEvent.Severity {
        return severityFunction(row)
    }
}
