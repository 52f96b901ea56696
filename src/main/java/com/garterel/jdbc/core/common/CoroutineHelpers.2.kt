package com.garterel.jdbc.core.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Runs [transform] for every element concurrently on [context] and collects the non-null results in order.
 */
suspend fun <T, R> Iterable<T>.asyncMapNotNull(
        context: CoroutineDispatcher,
        transform: suspend (T) -> R?
): List<R> = coroutineScope {
    map {
        async(context) {
            transform(it)
        }
    }.mapNotNull { it.await() }
}
