package com.garterel.jdbc.core.model

import com.garterel.jdbc.core.client.JdbcClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Starts one async job per item of [iterable] on [dispatcher], then awaits them in order and keeps the non-null
 * results.
 */
class ConcurrentQueryRunner(
    val iterable: Iterable<Any?>,
    val dispatcher: CoroutineDispatcher,
    val kind: ResourceKind<*>,
    val context: JdbcContext,
    val client: JdbcClient
) : suspend (CoroutineScope) -> List<Any> {
    /**
     * Every job starts before the first await, so the queries overlap. Awaiting in iteration order
     * keeps the results in the order of iterable.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Any> =
        iterable.map { item ->
            scope.async(dispatcher, block = QueryRunJob(item, this, scope))
        }.mapNotNull { it.await() }
}
