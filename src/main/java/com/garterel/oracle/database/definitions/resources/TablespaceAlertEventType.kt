/*
 * Returns the fixed event type oracledb_tablespace_alert for every alert row, ignoring both the
 * row and the context; TablespaceResourceKind passes it to the alert event query.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.client.QueryResult
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object TablespaceAlertEventType : (QueryResult.Row, OracleDbConfigurationContext) -> String {
    override fun invoke(row: QueryResult.Row, context: OracleDbConfigurationContext): String {
        return "oracledb_tablespace_alert"
    }
}
