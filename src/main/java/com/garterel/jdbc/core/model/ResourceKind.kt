/*
 * Ties a resource type to the metric and event queries that describe it, and runs those queries
 * through a JDBC client to fill a shared collection result. At construction, metric columns named
 * in the keys are marked as keys, and the one matching the name is flagged as the name source. The
 * metric definitions are registered once at that point. setTimeHandler pushes one time handler
 * into every query. runQueries runs the eligible queries concurrently and keeps only successful
 * results, then merges the parsed resources into the collection one after another.
 */
package com.garterel.jdbc.core.model

import com.garterel.exuno.definition.ResourceDefinition
import com.garterel.exuno.result.ExUnoError
import com.garterel.exuno.result.ExUnoRelationship
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.GenericCollectionResult
import com.garterel.jdbc.core.ITimeHandler
import com.garterel.jdbc.core.client.JdbcClient
import com.garterel.jdbc.core.client.QueryResult
import com.garterel.jdbc.core.model.queries.EventQuery
import com.garterel.jdbc.core.model.queries.MetricQuery
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import mu.KLogger
import mu.KotlinLogging
import java.util.Locale

class ResourceKind<T : JdbcContext>(type: String, typeLabel: String, private val keys: List<String>,
                                    internal val name: String? = null,
                                    internal var metricQueries: List<MetricQuery<T>> = emptyList(),
                                    internal var eventQueries: List<EventQuery<T>> = emptyList()) : ResourceDefinition(type, typeLabel) {

    private val logger: KLogger = KotlinLogging.logger("Resource Kind: $type")

    init {
        // Metrics from all metric queries are flattened into one list, and distinctBy keeps only
        // the first metric of each type, so a type shared by several queries is registered once.
        withMetricDefinitions(metricQueries.flatMap { metricQuery ->
            metricQuery.metrics.map { metric ->
                val lowercaseMetricType = metric.type.toLowerCase(Locale.ENGLISH)

                // The metric type is lowercased before the check, so a key only matches when it is
                // itself written in lower case; the same holds for the name comparison below.
                if (keys.contains(lowercaseMetricType)) {
                    metric.asKey()
                }

                if (lowercaseMetricType == name) {
                    metric.withMetadata("metric_used_for_name", "true")
                }
                metric
            }
        }.distinctBy { it.type })

        // Event query metrics are only marked as keys; they are neither registered as metric
        // definitions nor checked against the name.
        eventQueries.forEach { eventQuery ->
            eventQuery.metrics.forEach { metric ->
                val lowercaseMetricType = metric.type.toLowerCase(Locale.ENGLISH)

                if (keys.contains(lowercaseMetricType)) {
                    metric.asKey()
                }
            }
        }
    }

    internal fun setTimeHandler(timeHandler: ITimeHandler?) {
        // The same handler instance, possibly null, is assigned to every event and metric query
        // alike.
        eventQueries.forEach { query -> query.timeHandler = timeHandler }
        metricQueries.forEach { query -> query.timeHandler = timeHandler }
    }

    internal suspend fun runQueries(client: JdbcClient, collectionResult: GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError>,
                                    context: T, queries: List<Query<T>>?): GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError> {
        if (queries == null) {
            return collectionResult
        }

        // coroutineScope returns only after every async child finishes, and an exception thrown in
        // one child cancels the others and is rethrown here.
        val results = coroutineScope {
            queries
                .map {
                    // Each query runs in its own async on the client's context and yields null
                    // when skipped or failed; filterNotNull then leaves only (query, result) pairs
                    // that succeeded.
                    async(client.context) {
                        if (context.excludedQueries.contains(it.name)) {
                            return@async null
                        }

                        if (!it.shouldExecute(context)) {
                            return@async null
                        }

                        val columns = it.getColumns(context)
                        val sql = it.query.invoke(columns, context)

                        // A query builder can return empty SQL to skip running anything for this
                        // context.
                        if (sql.equals("", ignoreCase = true)){
                            return@async null
                        }

                        val result = client.runQuery(it.name, sql, it.onError)

                        if (querySuccessfullyExecuted(result)) {
                            logger.debug("Result: $result")
                            return@async Pair(it, result)
                        }

                        return@async null
                    }
                }
                .awaitAll()
                .filterNotNull()
        }

        // Merging happens only after all queries have completed, on the calling coroutine, so the
        // collection is never changed from several queries at once.
        results
            .forEach { (query, queryResult) ->
                query.parseResult(queryResult, context, this)
                    .forEach {
                        if (collectionResult.hasResource(it.key)) {
                            // The non-null assertion relies on the hasResource check just above
                            // for the same key.
                            val resource = collectionResult.getGenericResourceById(it.key)!!
                            resource.addMetrics(it.value.nonKeys)
                            resource.addEvents(it.value.events)

                            // Only replace a name that is missing or just repeats the unique id
                            if (resource.name.equals(resource.uniqueId, ignoreCase = true) || resource.name.isEmpty()) {
                                resource.name = it.value.name
                            }

                        } else {
                            // A key not yet in the collection adds the parsed resource as it is,
                            // with its own name, metrics and events.
                            collectionResult.addResource(it.value)
                        }
                    }
            }

        return collectionResult
    }

    // A failed query comes back as a single row holding the "__ERROR__" key
    internal fun querySuccessfullyExecuted(result: QueryResult) =
        (result.size != 1 || !result[0].containsKey("__ERROR__"))
}
