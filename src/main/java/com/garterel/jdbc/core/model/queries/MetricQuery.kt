/*
 * Turns each query result row into a resource that carries all of that row's metrics, and returns
 * the resources keyed by uniqueId. The resource name is taken from the metric whose type equals
 * the resource kind's name.
 */
package com.garterel.jdbc.core.model.queries

import com.garterel.exuno.result.ExUnoResource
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
 * [MetricQuery] is the most basic [Query] type. All it is used for is returning metrics.
 *
 * @constructor Creates a [MetricQuery].
 */
class MetricQuery<T: JdbcContext>(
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

    override fun parseColumnBasedResult(result: QueryResult, context: T, resourceKind: ResourceKind<T>): Map<String, ExUnoResource> {
        // Rows for which createExUnoResource returns null are dropped. toMap keeps the last pair
        // for a repeated key, so two rows with the same uniqueId leave only the second row's
        // resource. EventQuery instead keeps the first.
        return result.mapNotNull { row ->
            val metrics = getMetrics(row, context, resourceKind)
            val resourceName = metrics.firstOrNull { it.type == resourceKind.name }?.stringValue
            // Every metric of the row is passed, not only the key metrics.
            return@mapNotNull createExUnoResource(resourceKind, resourceName, metrics)?.let {
                it.uniqueId to it
            }
        }.toMap()
    }

}
