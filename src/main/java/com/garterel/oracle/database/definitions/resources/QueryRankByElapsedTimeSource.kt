/*
 * Adds a rank column ordering groups by total elapsed time, longest first.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.DBSourceBuilder
import com.garterel.oracle.database.OrderQueriesBy
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal val QueryRankByElapsedTimeSource: DBSourceBuilder<OracleDbConfigurationContext>.() -> Unit = {
    column("row_number() over(ORDER BY SUM(ELAPSED_TIME) DESC)")
    collectWhen {
        // Passes only when orderQueriesBy equals the type of OrderQueriesBy.ElapsedTime, so this
        // rank applies just to that ordering choice.
        isTrue { context -> context.orderQueriesBy == OrderQueriesBy.ElapsedTime.type }
    }
}
