/*
 * Adds a rank column ordering groups by total user I/O wait time, longest first.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.DBSourceBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object QueryRankByUserIoWaitTimeSource : (DBSourceBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(source: DBSourceBuilder<OracleDbConfigurationContext>) {
        // row_number numbers groups by descending sum, and ties get distinct numbers.
        source.column("row_number() over(ORDER BY SUM(USER_IO_WAIT_TIME) DESC)")
        // UserIoWaitTimeFilter gates collection of this column.
        source.collectWhen(UserIoWaitTimeFilter)
    }
}
