package com.garterel.jdbc.core.model

import kotlinx.coroutines.CoroutineScope

/**
 * The job started for one query ([item]) by [closure]: runs the query unless it is excluded, filtered out or empty,
 * and gives the query with its result, or null when there is nothing to parse.
 */
class QueryRunJob(
    val item: Any?,
    val closure: ConcurrentQueryRunner,
    val scope: CoroutineScope
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // item must be a Query, or this throws ClassCastException.
        val query = item as Query<JdbcContext>
        val context = closure.context
        // Excluded names are checked first, and for those shouldExecute is never called.
        if (context.excludedQueries.contains(query.name) || !query.shouldExecute(context)) return null

        val sql = query.query.invoke(query.getColumns(context), context)
        if (sql.isEmpty()) return null

        val result = closure.client.runQuery(query.name, sql, query.onError)
        // A null return is dropped by the runner's mapNotNull.
        return if (closure.kind.querySuccessfullyExecuted(result)) Pair(query, result) else null
    }
}
