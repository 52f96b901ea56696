/*
 * Builds the ASM disk select by inserting the given columns before FROM GV$ASM_DISK_STAT.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal object AsmDiskStatsSql : (Columns) -> String {
    override fun invoke(columns: Columns): String =
            "SELECT $columns FROM GV\$ASM_DISK_STAT"
}
