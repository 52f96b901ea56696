/*
 * Adds a rank column ordering groups by total sharable memory, largest first.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.DBSourceBuilder
import com.garterel.oracle.database.OrderQueriesBy
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal val QueryRankBySharableMemorySource: DBSourceBuilder<OracleDbConfigurationContext>.() -> Unit = {
    column("row_number() over(ORDER BY SUM(SHARABLE_MEM) DESC)")
    collectWhen {
        // The check holds when orderQueriesBy matches OrderQueriesBy.SharableMemory.type.
        // Otherwise collectWhen leaves this column out.
        isTrue { context: OracleDbConfigurationContext ->
            context.orderQueriesBy == OrderQueriesBy.SharableMemory.type
        }
    }
}
