/*
 * Builds the alert query by splicing the given columns after SELECT and keeping only tablespace
 * rows.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Column

object TablespaceOutstandingAlertsSql : (List<Column>) -> String {
    override fun invoke(columns: List<Column>): String {
        return "SELECT $columns FROM cdb_outstanding_alerts WHERE object_type='TABLESPACE'"
    }
}
