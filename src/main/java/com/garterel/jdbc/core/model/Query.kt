/*
 * Converts a JDBC QueryResult into named ExUnoResource objects that carry typed metrics.
 * parseResult first applies the configured Transformation and then passes the reshaped rows to the
 * subclass's parseColumnBasedResult. That subclass builds resources from getMetrics for each row,
 * from getComputedMetrics once a collection result exists, and from createExUnoResource.
 * getColumns chooses the selected columns to match how getMetrics reads values: by outputKey under
 * Identity and by rawExpression under Transpose. Row timestamps are used only when timeHandler has
 * been set before parsing; otherwise metrics are stamped with the current time.
 */
package com.garterel.jdbc.core.model

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.InvalidValueException
import com.garterel.exuno.common.KeyNotSpecifiedException
import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.ExUnoMetric
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.IMetric
import com.garterel.exuno.result.IResource
import com.garterel.jdbc.core.ITimeHandler
import com.garterel.jdbc.core.client.QueryResult
import com.garterel.jdbc.core.collection.Identity
import com.garterel.jdbc.core.collection.ListErrorDefinitions
import com.garterel.jdbc.core.collection.Transformation
import com.garterel.jdbc.core.collection.Transpose
import mu.KotlinLogging
import java.util.Date

abstract class Query<T : JdbcContext>(
        val name: String,
        val query: Columns.(T) -> String,
        val metrics: List<Metric<T>>,
        val filters: FilterSet<T> = emptyFilterSet(),
        val timestampField: Column? = null,
        val timezoneField: Column? = null,
        private val transformation: Transformation = Identity,
        val onError: ErrorConfig = ErrorConfig()) {

    protected val logger = KotlinLogging.logger("Query")
    /**
     * Mutable and null by default; while it is null, getDate ignores the timestamp columns and
     * returns the current time.
     */
    var timeHandler: ITimeHandler? = null

    @Throws(InvalidValueException::class)
    protected abstract fun parseColumnBasedResult(result: QueryResult, context: T, resourceKind: ResourceKind<T>): Map<String, ExUnoResource>
    @Throws(InvalidValueException::class)
    fun parseResult(result: QueryResult, context: T, resourceKind: ResourceKind<T>): Map<String, ExUnoResource> = parseColumnBasedResult(transformation.apply(result), context, resourceKind)
    fun shouldExecute(context: T) = filters.shouldExecute(context)
    /**
     * Under Transpose only the key and value columns are selected. Under Identity the columns are
     * those of each DB-sourced metric plus the timestamp and timezone columns when configured;
     * static and computed sources add no columns.
     */
    fun getColumns(context: T) = Columns(
            when (transformation) {
                is Transpose -> listOf(transformation.keyColumn, transformation.valueColumn)
                is Identity ->
                    metrics.mapNotNull { (it.getSource(context) as? DBSource)?.column } +
                            listOfNotNull(timestampField, timezoneField)
            }
    )

    //Metrics
    protected fun getDate(row: QueryResult.Row): Date =
            when {
                // All three of the time handler, the timestamp column and the timezone column must
                // be present; if any one is missing, the current time is used.
                timeHandler == null || timestampField == null || timezoneField == null -> Date()
                else -> {
                    val timestamp = row[timestampField.outputKey]
                    val timezone = row[timezoneField.outputKey]

                    // A null timestamp or timezone cell, or a null result from the handler, also
                    // falls back to the current time.
                    if (timestamp == null || timezone == null) {
                        Date()
                    } else {
                        timeHandler?.getDate(timestamp, timezone) ?: Date()
                    }
                }
            }

    @Throws(InvalidValueException::class)
    protected fun getMetrics(row: QueryResult.Row, context: T, resourceKind: ResourceKind<T>) = metrics.mapNotNull {
        // A metric whose source resolves to null for this context is skipped. Static values are
        // stamped with the current time rather than the row's time, and computed sources are left
        // to getComputedMetrics.
        when (val source = it.getSource(context)) {
            null -> null

            is StaticSource -> createExUnoMetric(resourceKind.type, it, source.fn(context), Date())

            is DBSource -> when (
                val value = when (transformation) {
                    is Identity -> row[source.column.outputKey]
                    is Transpose -> row[source.column.rawExpression]
                }
                ) {
                // A null cell drops the metric instead of producing an empty value.
                null -> null
                else -> createExUnoMetric(resourceKind.type, it, value, getDate(row))
            }
            is ComputedSource -> null
        }
    }

    @Throws(InvalidValueException::class)
    protected fun getComputedMetrics(currentResource: IResource, collectionResult: ExUnoCollectionResult, context: T, resourceKind: ResourceKind<T>) = metrics.mapNotNull {
        // Only ComputedSource metrics are produced here, from the current resource and the whole
        // collection result, so this call needs a collection that has already been built.
        when (val source = it.getSource(context)) {
            null -> null
            is StaticSource -> null
            is DBSource -> null
            is ComputedSource -> createExUnoMetric(resourceKind.type, it, source.fn(currentResource, collectionResult), Date())
        }
    }

    protected fun createExUnoResource(resourceKind: ResourceKind<T>, resourceName: String?, metrics: List<IMetric>): ExUnoResource? = try {
        when {
            // A null or blank name gives a resource named after its own uniqueId.
            resourceName.isNullOrBlank() -> resourceKind.toResource(metrics).apply { name = uniqueId }
            else -> resourceKind.toResource(resourceName, metrics)
        }
    } catch (e: KeyNotSpecifiedException) {
        // A missing key is logged and gives null, so callers must tolerate a missing resource.
        logger.error("Key not specified for resource type: $resourceKind\n${e.message}")
        null
    }


    @Throws(InvalidValueException::class)
    private fun createExUnoMetric(resourceKind: String, metric: Metric<T>, metricValue: Any, timestamp: Date): IMetric? {
        logger.debug("Creating metric for type ${metric.type}")

        // The value is rendered with toString and trimmed, so " 42 " becomes "42", and a
        // whitespace-only value yields no metric at the check below.
        val stringValue = metricValue.toString().trim()

        if (stringValue.isEmpty()) {
            return null
        }

        return try {
            when (metric.dataType) {
                ExUnoDataType.STRING -> metric.toMetric(stringValue)
                // toBoolean returns true only for "true" in any letter case; any other text
                // becomes false without an error.
                ExUnoDataType.BOOLEAN -> metric.toMetric(stringValue.toBoolean())
                ExUnoDataType.COUNTER -> toCounterMetric(metric, resourceKind, stringValue.toLong())
                ExUnoDataType.FLOAT -> metric.toMetric(stringValue.toDouble())
                ExUnoDataType.INTEGER -> metric.toMetric(stringValue.toLong())
                // These throw InvalidValueException, which the NumberFormatException handler does
                // not catch, so the exception reaches the caller.
                ExUnoDataType.ENUM -> throw InvalidValueException("Enum values are not yet supported in JDBC Core.")
                ExUnoDataType.DELIMITED_STRING -> throw InvalidValueException("Delimited String values are not yet supported in JDBC Core.")
            }?.withTimestamp(timestamp)
        } catch (e: NumberFormatException) {
            // Text that does not parse as a number for COUNTER, FLOAT or INTEGER, for example
            // "12.5" read as an INTEGER, is recorded as an invalid value and the metric is
            // dropped.
            ListErrorDefinitions.INVALID_VALUE.errorDefinition.record("$resourceKind::${metric.type} is not a number: '$stringValue'")
            null
        }
    }

    @Throws(InvalidValueException::class)
    private fun toCounterMetric(metric: Metric<T>, resourceKind: String, value: Long): ExUnoMetric? = when {
        // Negative counters are recorded and dropped; zero is accepted.
        value < 0L -> {
            ListErrorDefinitions.INVALID_VALUE.errorDefinition.record("$resourceKind::${metric.type} has negative counter value: '$value'")
            null
        }
        else -> metric.toMetric(value)
    }
}
