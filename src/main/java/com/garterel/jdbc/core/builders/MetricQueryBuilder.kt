package com.garterel.jdbc.core.builders

import com.garterel.jdbc.core.collection.Identity
import com.garterel.jdbc.core.collection.Transformation
import com.garterel.jdbc.core.collection.Transpose
import com.garterel.jdbc.core.model.Column
import com.garterel.jdbc.core.model.Columns
import com.garterel.jdbc.core.model.ErrorConfig
import com.garterel.jdbc.core.model.FilterSet
import com.garterel.jdbc.core.model.JdbcContext
import com.garterel.jdbc.core.model.Metric
import com.garterel.jdbc.core.model.queries.MetricQuery

/**
 * Builder for defining the query and metrics returned.
 * A [MetricQuery] configured from this builder will execute
 * its [query] and collect its [metrics].
 *
 * @param name Named identifier for this query
 */
@JdbcCoreDsl
class MetricQueryBuilder<T>(private val name: String)
        where T : JdbcContext {

    private val metrics = mutableListOf<Metric<T>>()
    /**
     * Every query overload is stored in this one shape, so a static string or a no-argument lambda
     * simply ignores the columns and run context it is handed.
     */
    private var query: ((Columns, T) -> String)? = null
    private var filters = FilterSet<T>(emptyList())
    private var transformation: Transformation = Identity
    private var timestampField: Column? = null
    private var timezoneField: Column? = null
    private var onError = ErrorConfig()

    /**
     * Sets the query that will be executed.
     */
    @JdbcCoreDsl
    fun query(sql: String): MetricQueryBuilder<T> {
        // Each overload shares this guard, so a second call fails no matter which overload set the
        // query first.
        if (query != null) {
            throw MetricQueryConfigurationException(
                name,
                "Query cannot be set more than once."
            )
        }

        // The string is captured once here, so every run executes identical SQL.
        query = { _, _ -> sql }
        return this
    }

    /**
     * Sets the query that will be calculated each time it is needed.
     */
    @JdbcCoreDsl
    fun query(sql: () -> String): MetricQueryBuilder<T> {
        if (query != null) {
            throw MetricQueryConfigurationException(
                name,
                "Query cannot be set more than once."
            )
        }

        // The lambda runs on every evaluation of the query, not once at configuration time, so its
        // result can differ between runs.
        query = { _, _ -> sql() }
        return this
    }

    /**
     * Sets the query that will be calculated from the
     * available columns.
     */
    @JdbcCoreDsl
    fun query(sql: (Columns) -> String): MetricQueryBuilder<T> {
        if (query != null) {
            throw MetricQueryConfigurationException(
                name,
                "Query cannot be set more than once."
            )
        }

        query = { columns, _ -> sql(columns) }
        return this
    }

    /**
     * Sets the query that will be calculated from the
     * available columns and the context of the run.
     */
    @JdbcCoreDsl
    fun query(sql: (Columns, T) -> String): MetricQueryBuilder<T> {
        if (query != null) {
            throw MetricQueryConfigurationException(
                name,
                "Query cannot be set more than once."
            )
        }

        query = sql
        return this
    }

    /**
     * Adds a metric to the query-metrics collection.
     */
    @JdbcCoreDsl
    fun metric(key: String, label: String, block: MetricBuilder<T>.() -> Unit): MetricQueryBuilder<T> {
        // A failure while building the metric is rethrown with this query's name in the message,
        // and the failed metric is not added.
        try {
            val builder = MetricBuilder<T>(key, label).apply(block)
            metrics.add(builder.build())
        } catch (e: ConfigurationException) {
            throw MetricQueryConfigurationException(name, e)
        }

        return this
    }

    /**
     * Configure when this query and its metrics will be collected
     * in conjunction with a set of filters.
     *
     * For more information on using filters, see [FilterSetBuilder].
     */
    @JdbcCoreDsl
    fun collectWhen(block: FilterSetBuilder<T>.() -> Unit): MetricQueryBuilder<T> {
        // This replaces any earlier filter set rather than merging with it. Without this call the
        // filter set stays empty.
        filters = FilterSetBuilder<T>().apply(block).build()
        return this
    }

    /**
     * Configure this query's ResultSet to be transposed from EAV to metrics.
     *
     * Points how the existing EAV columns contribute to the final
     * metrics that will be collected.
     */
    @JdbcCoreDsl
    fun transpose(keyColumn: String, valueColumn: String): MetricQueryBuilder<T> {
        // The last call wins. Without this call results pass through the Identity transformation.
        transformation = Transpose(
            keyColumn = Column(keyColumn),
            valueColumn = Column(valueColumn)
        )
        return this
    }

    /**
     * Points to the timestamp field in the query result set.
     *
     * If this field is in a time format (not epoch) then it
     * must also include timezone information or another field
     * must be set to use the 'timezone()' method.
     */
    @JdbcCoreDsl
    fun timestamp(timestampColumn: String): MetricQueryBuilder<T> {
        // The last call wins. When unset the value stays null and is passed to the query as null.
        timestampField = Column(timestampColumn)
        return this
    }

    /**
     * Sets the timezone of the returned timestamps.
     *
     * Only needs to be set if the provided timestamp() column
     * does not include timezone information and it is in a
     * time format.
     */
    @JdbcCoreDsl
    fun timezone(timezoneColumn: String): MetricQueryBuilder<T> {
        // The last call wins. When unset the value stays null and is passed to the query as null.
        timezoneField = Column(timezoneColumn)
        return this
    }

    /**
     * Defines how errors of this query are handled.
     */
    @JdbcCoreDsl
    fun onError(block: ErrorConfigBuilder.() -> Unit): MetricQueryBuilder<T> {
        // This replaces the whole error configuration, so settings from an earlier call are not
        // kept.
        onError = ErrorConfigBuilder().apply(block).build()
        return this
    }

    internal fun build(): MetricQuery<T> {
        // The local copy lets the mutable property be smart-cast to non-null. A builder with no
        // query set always fails here.
        val query = query
            ?: throw MetricQueryConfigurationException(name, "Query is not set.")

        return MetricQuery(
            name = name,
            query = query,
            metrics = metrics,
            filters = FilterSet(filters),
            timestampField = timestampField,
            timezoneField = timezoneField,
            transformation = transformation,
            onError = onError
        )
    }
}
