/*
 * Runs one collection by passing the definition to a Collector bound to the receiving JdbcClient
 * and context, logging before and after the run. The synchronous variant blocks the calling thread
 * with runBlocking until the suspending collect returns its result.
 */
package com.garterel.jdbc.core

import com.garterel.exuno.result.ExUnoError
import com.garterel.exuno.result.ExUnoRelationship
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.GenericCollectionResult
import com.garterel.jdbc.core.client.JdbcClient
import com.garterel.jdbc.core.collection.Collector
import com.garterel.jdbc.core.model.JdbcContext
import com.garterel.jdbc.core.model.JdbcDefinition
import kotlinx.coroutines.runBlocking
import mu.KotlinLogging

private val logger = KotlinLogging.logger("JdbcCollector")

/**
 * Runs the JdbcCollector for the given definition and context.
 */
suspend fun <T : JdbcContext> JdbcClient.collect(definition: JdbcDefinition<T>, context: T): GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError> {
    logger.info("Starting Collection **********************")
    val collector = Collector(this@collect, context)
    val ret = collector.collect(definition)
    // This end message is logged only when collect returns normally, because an exception skips
    // it.
    logger.info("Ending Collection **********************")
    return ret
}

/**
 * Runs the JdbcCollector synchronously, wrapping the collection in a runBlocking
 */
@Throws(InterruptedException::class)
fun <T : JdbcContext> JdbcClient.collectSynchronous(definition: JdbcDefinition<T>, context: T): GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError> = runBlocking(){
    collect(definition, context)
}
