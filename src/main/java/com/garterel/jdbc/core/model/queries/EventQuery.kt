/*
 * Turns each query result row into an event and attaches it to a resource built from that row's
 * metrics. parseColumnBasedResult drives the flow: for each row it gathers the metrics, takes the
 * resource name from the metric whose type matches the resource kind's name, builds the event
 * through createEvent, and groups events under one resource per uniqueId. Rows whose event cannot
 * be built are logged and skipped without failing the other rows.
 */
package com.garterel.jdbc.core.model.queries

import com.garterel.exuno.result.ExUnoEvent
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.IResourceEvent
import com.garterel.jdbc.core.client.QueryResult
import com.garterel.jdbc.core.collection.Identity
import com.garterel.jdbc.core.collection.Transformation
import com.garterel.jdbc.core.model.Column
import com.garterel.jdbc.core.model.Columns
import com.garterel.jdbc.core.model.ErrorConfig
import com.garterel.jdbc.core.model.FilterSet
import com.garterel.jdbc.core.model.JdbcContext
import com.garterel.jdbc.core.model.Metric
import com.garterel.jdbc.core.model.Query
import com.garterel.jdbc.core.model.ResourceKind
import com.garterel.jdbc.core.model.emptyFilterSet

/**
 * [EventQuery] is a special [Query] definition that maps to the [IResourceEvent].
 *
 * [EventQuery.type] and [EventQuery.typeLabel] are used to describe the specific type of event.
 *
 * [EventQuery.severity] is optional, and will be set to [IResourceEvent.Severity.INFO] if not specified
 *
 * [EventQuery.message] is the summary of the event that occurred
 *
 * [EventQuery.recommendation] is an optional field to suggest an action for the end user to take
 *
 * @constructor Creates an [EventQuery].
 */
class EventQuery<T: JdbcContext>(
    private val type: (row: QueryResult.Row, context: T) -> String,
    private val typeLabel: (row: QueryResult.Row, context: T) -> String,
    private val severity: ((row: QueryResult.Row, context: T) -> IResourceEvent.Severity)? = null,
    private val message: (row: QueryResult.Row, context: T) -> String,
    private val recommendation: ((row: QueryResult.Row, context: T) -> String)? = null,
    name: String,
    query: (columns: Columns, context: T) -> String,
    metrics: List<Metric<T>>,
    filters: FilterSet<T> = emptyFilterSet(),
    timestampField: Column? = null,
    timezoneField: Column? = null,
    transformation: Transformation = Identity,
    onError: ErrorConfig = ErrorConfig()
): Query<T>(
    name = name,
    query = query,
    metrics = metrics,
    filters = filters,
    timestampField = timestampField,
    timezoneField = timezoneField,
    transformation = transformation,
    onError = onError
) {

    /**
     * Returns resources keyed by uniqueId. A row adds nothing when its event or its resource comes
     * back null, so an empty result yields an empty map.
     */
    override fun parseColumnBasedResult(result: QueryResult, context: T, resourceKind: ResourceKind<T>): Map<String, ExUnoResource> {
        val resources = mutableMapOf<String, ExUnoResource>()

        result.forEach { row ->
            val metricList = getMetrics(row, context, resourceKind)
            // When no metric's type equals the kind's name, null is passed on as the resource
            // name.
            val resourceName = metricList.firstOrNull { it.type == resourceKind.name }?.stringValue
            // Only key metrics go to resource creation, whereas MetricQuery passes every metric of
            // the row.
            val keys = metricList.filter { it.isKey }

            // A failed event skips the row before any resource is built for it.
            val event = createEvent(row, context) ?: return@forEach

            createExUnoResource(resourceKind, resourceName, keys)?.let {
                // getOrPut keeps the first resource seen for a uniqueId. For example, three rows
                // with the same keys give one resource holding three events, and the resources
                // built for the later two rows are dropped.
                resources.getOrPut(it.uniqueId) { it }.addEvent(event)
            }
        }

        return resources
    }

    /**
     * Returns an [ExUnoEvent]
     */
    private fun createEvent(row: QueryResult.Row, context: T): ExUnoEvent? {
        try {
            val type = type.invoke(row, context)
            val typeLabel = typeLabel.invoke(row, context)
            // Severity falls back to INFO only when no severity function was supplied, not when
            // one is supplied and returns a value.
            val severity = severity?.invoke(row, context) ?: IResourceEvent.Severity.INFO
            val message = message.invoke(row, context)
            val timestamp = getDate(row)

            val event = ExUnoEvent(
                type,
                typeLabel,
                severity,
                message,
                timestamp
            )

            // The recommendation function runs only when it was supplied. If it throws, the whole
            // event is discarded through the catch below.
            recommendation?.let {
                event.withRecommendation(it.invoke(row, context))
            }

            return event
        } catch (e: Exception) {
            logger.warn { "Could not create an ExUnoEvent from row $row: ${e.localizedMessage}" }
        }

        return null
    }
}
