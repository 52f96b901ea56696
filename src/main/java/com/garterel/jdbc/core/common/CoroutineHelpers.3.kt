package com.garterel.jdbc.core.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend inline fun <T, R> Iterable<T>.asyncMap(context: CoroutineDispatcher, crossinline transform: suspend (T) -> R) = coroutineScope {
    this@asyncMap.map { async(context) { transform(it) } }.toList().awaitAll() // Execute transform independently within imposed coroutine context
}

internal suspend inline fun <T, R> Iterable<T>.asyncMapNotNull(context: CoroutineDispatcher, crossinline transform: suspend (T) -> R) = coroutineScope {
    this@asyncMapNotNull.map { async(context) { transform(it) } }.awaitAll().filterNotNull() // Execute transform independently within imposed coroutine context
}

internal suspend inline fun <T, R> Iterable<T>.asyncFlatMap(context: CoroutineDispatcher, crossinline transform: suspend (T) -> List<R>) = coroutineScope {
    this@asyncFlatMap.map { async(context) { transform(it) } }.flatMap { it.await() } // Execute transform independently within imposed coroutine context
}

internal suspend inline fun <T, K, V> Iterable<T>.asyncAssociate(context: CoroutineDispatcher, crossinline transform: suspend (T) -> Pair<K, V>) = coroutineScope {
    this@asyncAssociate.map { async(context) { transform(it) } }.associate { it.await() } // Execute transform independently within imposed coroutine context
}
