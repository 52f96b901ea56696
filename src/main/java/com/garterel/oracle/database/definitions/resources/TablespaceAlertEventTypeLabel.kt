/*
 * Returns the fixed label Oracle DB Tablespace Alert for every alert row regardless of row or
 * context; TablespaceResourceKind uses it as the alert event query's type label.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.client.QueryResult
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object TablespaceAlertEventTypeLabel : (QueryResult.Row, OracleDbConfigurationContext) -> String {
    override fun invoke(row: QueryResult.Row, context: OracleDbConfigurationContext): String {
        return "Oracle DB Tablespace Alert"
    }
}
