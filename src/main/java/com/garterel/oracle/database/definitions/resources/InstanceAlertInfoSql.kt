/*
 * Selects the requested columns from dba_outstanding_alerts, leaving out alerts whose object type
 * is TABLESPACE.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Column

internal object InstanceAlertInfoSql : (List<Column>) -> String {
    override fun invoke(columns: List<Column>): String =
        "SELECT $columns FROM dba_outstanding_alerts WHERE object_type <> 'TABLESPACE'"
}
