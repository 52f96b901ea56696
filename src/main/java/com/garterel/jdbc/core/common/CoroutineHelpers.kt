/*
 * Each helper starts one coroutine per element on the given dispatcher, awaits them all in
 * coroutineScope and keeps input order; if any transform throws, the scope cancels the rest and
 * rethrows.
 */
package com.garterel.jdbc.core.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun <T, R> Iterable<T>.asyncFlatMap(
    context: CoroutineDispatcher,
    transform: suspend (T) -> List<R>
) = coroutineScope {
    map {
        async(context) {
            transform(it)
        }
    }.flatMap {
        // Every deferred is already running, so awaiting them in turn only fixes the output order.
        it.await()
    }
}

suspend fun <T, R> Iterable<T>.asyncMap(
    context: CoroutineDispatcher,
    transform: suspend (T) -> R
) = coroutineScope {
    map {
        async(context) {
            transform(it)
        }
    }.awaitAll()
}

suspend fun <T, R: Any> Iterable<T>.asyncMapNotNull(
    context: CoroutineDispatcher,
    transform: suspend (T) -> R?
) = coroutineScope {
    // Nulls are dropped only after every transform finishes.
    map {
        async(context) {
            transform(it)
        }
    }.awaitAll().filterNotNull()
}

internal suspend inline fun <T, K, V> Iterable<T>.asyncAssociate(context: CoroutineDispatcher, crossinline transform: suspend (T) -> Pair<K, V>) = coroutineScope {
    // If two elements give the same key, the later element's pair wins.
    this@asyncAssociate.map { async(context) { transform(it) } }.associate { it.await() } // Execute transform independently within imposed coroutine context
}
