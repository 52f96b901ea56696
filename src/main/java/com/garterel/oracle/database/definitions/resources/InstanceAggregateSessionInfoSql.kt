/*
 * Selects the requested columns from gv$session with one group per instance, so columns must be
 * INST_ID or aggregates.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal object InstanceAggregateSessionInfoSql : (Columns) -> String {
    override fun invoke(columns: Columns): String = "SELECT $columns FROM gv\$session GROUP BY INST_ID"
}
