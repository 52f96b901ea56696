/*
 * Tests whether the configuration context asks for queries ordered by user I/O wait time.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.oracle.database.OrderQueriesBy
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object UserIoWaitTimePredicate : (OracleDbConfigurationContext) -> Boolean {
    /**
     * Compares with ==, so any setting other than UserIoWaitTime.type yields false.
     */
    override fun invoke(context: OracleDbConfigurationContext): Boolean =
        context.orderQueriesBy == OrderQueriesBy.UserIoWaitTime.type
}
