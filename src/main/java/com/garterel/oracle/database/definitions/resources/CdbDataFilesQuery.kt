/*
 * Builds the cdb_data_files SELECT by interpolating the string form of Columns.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal object CdbDataFilesQuery : Function1<Columns, String> by { columns ->
    "SELECT $columns FROM cdb_data_files"
}
