package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.DBSourceBuilder
import com.garterel.oracle.database.OrderQueriesBy
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal val QueryRankByAverageTimeSource: DBSourceBuilder<OracleDbConfigurationContext>.() -> Unit = {
    // Ranks by elapsed time per execution, dividing by at least 1 to avoid division by zero
    column("row_number() over(ORDER BY SUM(ELAPSED_TIME) / GREATEST(GREATEST(SUM(EXECUTIONS), SUM(PX_SERVERS_EXECUTIONS)), 1) DESC)")
    collectWhen {
        // Compares against AverageTime's type string. The expression above is kept identical to
        // QueryAverageTimeMetric's source.
        isTrue { context -> context.orderQueriesBy == OrderQueriesBy.AverageTime.type }
    }
}
