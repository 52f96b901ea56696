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
    map {
        async(context) {
            transform(it)
        }
    }.awaitAll().filterNotNull()
}
