/*
 * Adds a rank column ordering groups by child cursor count, largest first, collected only for the
 * matching ordering choice.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.DBSourceBuilder
import com.garterel.oracle.database.OrderQueriesBy
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal val QueryRankByChildCountSource: DBSourceBuilder<OracleDbConfigurationContext>.() -> Unit = {
    column("row_number() over(ORDER BY COUNT(CHILD_NUMBER) DESC)")
    collectWhen {
        // Compares the configured orderQueriesBy with the type of OrderQueriesBy.ChildCount. Any
        // other setting fails this check.
        isTrue { context: OracleDbConfigurationContext ->
            context.orderQueriesBy == OrderQueriesBy.ChildCount.type
        }
    }
}
