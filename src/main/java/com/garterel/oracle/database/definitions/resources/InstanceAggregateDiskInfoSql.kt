/*
 * Renders the file statistics query with one group per instance, so every selected column must be
 * INST_ID or an aggregate.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal object InstanceAggregateDiskInfoSql : (Columns) -> String {

    override fun invoke(columns: Columns): String {
        return "SELECT $columns FROM GV\$FILESTAT GROUP BY " +
                "INST_ID"
    }

}
