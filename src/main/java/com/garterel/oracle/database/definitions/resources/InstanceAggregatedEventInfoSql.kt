/*
 * Selects the requested columns from gv$system_event, leaving out Idle wait events and grouping to
 * one row per instance.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal object InstanceAggregatedEventInfoSql : (Columns) -> String {
    override fun invoke(columns: Columns): String {
        return "SELECT $columns FROM gv\$system_event WHERE wait_class <> 'Idle' GROUP BY INST_ID"
    }
}
