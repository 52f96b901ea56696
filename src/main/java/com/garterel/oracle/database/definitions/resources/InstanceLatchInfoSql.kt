/*
 * Builds a SELECT over the gv$system_event rows whose event contains latch, with one group per
 * INST_ID.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

object InstanceLatchInfoSql : (Columns) -> String by { columns ->
    "SELECT $columns FROM gv\$system_event WHERE event LIKE '%latch%' GROUP BY INST_ID"
}
