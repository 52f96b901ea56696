/*
 * Gives every alert row the INFO severity. Neither the row nor the context is read, so the
 * severity never depends on the alert's content.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.result.IResourceEvent
import com.garterel.jdbc.core.client.QueryResult
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceAlertEventSeverity :
    (QueryResult.Row, OracleDbConfigurationContext) -> IResourceEvent.Severity {
    override fun invoke(row: QueryResult.Row, context: OracleDbConfigurationContext): IResourceEvent.Severity =
        IResourceEvent.Severity.INFO
}
