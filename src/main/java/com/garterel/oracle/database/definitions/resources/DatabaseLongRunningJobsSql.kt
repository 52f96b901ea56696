/*
 * Builds SQL over GV$SESSION_LONGOPS that keeps only unfinished work.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

internal object DatabaseLongRunningJobsSql : (Columns) -> String {
    /**
     * E.g. SOFAR 40 of TOTALWORK 100 is kept, while 100 of 100, or any row with a TOTALWORK of 0,
     * is dropped.
     */
    override fun invoke(columns: Columns): String = "SELECT $columns FROM GV\$SESSION_LONGOPS WHERE SOFAR < TOTALWORK AND TOTALWORK != 0"
}
