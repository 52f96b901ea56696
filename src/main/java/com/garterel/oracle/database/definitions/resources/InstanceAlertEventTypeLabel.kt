/*
 * Returns the same display label, Oracle DB Instance Alert, for every row, without reading the row
 * or the context.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.client.QueryResult
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceAlertEventTypeLabel : (QueryResult.Row, OracleDbConfigurationContext) -> String {
    override fun invoke(row: QueryResult.Row, context: OracleDbConfigurationContext): String =
        "Oracle DB Instance Alert"
}
