/*
 * A row-to-severity function that ignores the row and always returns the severity given at
 * construction.
 */
package com.garterel.jdbc.core.builders

import com.garterel.exuno.result.IResourceEvent
import com.garterel.jdbc.core.client.QueryResult

internal class FixedEventSeverity(private val severity: IResourceEvent.Severity): (QueryResult.Row) -> IResourceEvent.Severity {
    override fun invoke(row: QueryResult.Row): IResourceEvent.Severity {
        return severity
    }
}
