/*
 * Collects the settings of one named event query through a Kotlin DSL and turns them into an
 * EventQuery in build. Callers configure the builder by calling setters in any order, and most
 * setters return the builder so calls can be chained. Each setter stores its value in a private
 * field that build reads. The shorthand setters for type, label, severity, message and
 * recommendation wrap their argument and delegate to another overload, while the generic overloads
 * just overwrite the field. Message and query are required, but they are checked only in build.
 */
package com.garterel.jdbc.core.builders

import com.garterel.exuno.result.IResourceEvent
import com.garterel.jdbc.core.client.QueryResult.Row
import com.garterel.jdbc.core.collection.Identity
import com.garterel.jdbc.core.collection.Transformation
import com.garterel.jdbc.core.collection.Transpose
import com.garterel.jdbc.core.model.Column
import com.garterel.jdbc.core.model.Columns
import com.garterel.jdbc.core.model.ErrorConfig
import com.garterel.jdbc.core.model.FilterSet
import com.garterel.jdbc.core.model.JdbcContext
import com.garterel.jdbc.core.model.Metric
import com.garterel.jdbc.core.model.queries.EventQuery

@JdbcCoreDsl
class EventQueryBuilder<T : JdbcContext>(private val name: String) {

    //Required
    private var metrics: MutableList<Metric<T>> = mutableListOf()
    /**
     * Stays null until one of the four query overloads sets it, and build fails if it is still
     * null. Every overload adapts its argument to this (Columns, T) shape, so build needs to
     * handle only one form.
     */
    private var query: ((Columns, T) -> String)? = null

    //Optional
    private var filters: FilterSet<T> = FilterSet()
    private var transformation: Transformation = Identity
    private var timestampField: Column? = null
    private var timezoneField: Column? = null
    private var onError: ErrorConfig = ErrorConfig()

    /**
     * Both the type and the label default to the query name and ignore the row and the context.
     * For example, a builder named "locks" gives every row the type "locks" unless type is called.
     */
    private var type: (Row, T) -> String = { _, _ -> name }
    private var typeLabel: (Row, T) -> String = { _, _ -> name }
    /**
     * Severity and recommendation may stay null and are passed to EventQuery as null. Message may
     * not stay null, because build rejects it.
     */
    private var severity: ((Row, T) -> IResourceEvent.Severity)? = null
    private var message: ((Row, T) -> String)? = null
    private var recommendation: ((Row, T) -> String)? = null

    //Row Function to Function
    @JdbcCoreDsl
    fun type(typeFunction: Row.() -> String) = this.type(RowEventType(typeFunction))
    @JdbcCoreDsl
    fun typeLabel(labelFunction: Row.() -> String) = this.typeLabel(RowEventTypeLabel(labelFunction))
    @JdbcCoreDsl
    fun severity(severityFunction: Row.() -> IResourceEvent.Severity) = this.severity(RowEventSeverity(severityFunction))
    @JdbcCoreDsl
    fun message(messageFunction: Row.() -> String) = this.message { row, _ -> messageFunction(row) }
    @JdbcCoreDsl
    fun recommendation(recommendationFunction: Row.() -> String) = this.recommendation(RowEventRecommendation(recommendationFunction))

    //Constant
    @JdbcCoreDsl
    fun type(type: String) = this.type(FixedEventType(type))
    @JdbcCoreDsl
    fun typeLabel(label: String) = this.typeLabel(FixedEventTypeLabel(label))
    @JdbcCoreDsl
    fun severity(severity: IResourceEvent.Severity) = this.severity(FixedEventSeverity(severity))
    @JdbcCoreDsl
    fun message(message: String) = this.message { _, _ -> message }
    @JdbcCoreDsl
    fun recommendation(recommendation: String) = this.recommendation { _, _ -> recommendation }

    //Generic
    @JdbcCoreDsl
    fun type(typeFunction: (Row, T) -> String) {
        type = typeFunction
    }
    @JdbcCoreDsl
    fun typeLabel(labelFunction: (Row, T) -> String) {
        typeLabel = labelFunction
    }
    @JdbcCoreDsl
    fun severity(severityFunction: (Row, T) -> IResourceEvent.Severity) {
        severity = severityFunction
    }
    @JdbcCoreDsl
    fun message(messageFunction: (Row, T) -> String) {
        message = messageFunction
    }
    @JdbcCoreDsl
    fun recommendation(recommendationFunction: (Row, T) -> String) {
        recommendation = recommendationFunction
    }

    @JdbcCoreDsl
    fun query(sql: String): EventQueryBuilder<T> {
        // All four overloads share this guard, so any second call fails whichever form it uses.
        // For example, query("a") followed by query { "b" } throws on the second call.
        if (query != null) throw EventQueryConfigurationException(name, "Query cannot be set more than once.")
        query = { _, _ -> sql }

        return this
    }

    @JdbcCoreDsl
    fun query(sql: () -> String): EventQueryBuilder<T> {
        if (query != null) throw EventQueryConfigurationException(name, "Query cannot be set more than once.")
        query = { _, _ -> sql() }

        return this
    }

    @JdbcCoreDsl
    fun query(sql: (List<Column>) -> String): EventQueryBuilder<T> {
        if (query != null) throw EventQueryConfigurationException(name, "Query cannot be set more than once.")
        // The Columns value supplied at run time is passed where a List<Column> is expected. The
        // context is dropped.
        query = { columns, _ -> sql(columns) }

        return this
    }

    @JdbcCoreDsl
    fun query(sql: (Columns, T) -> String): EventQueryBuilder<T> {
        if (query != null) throw EventQueryConfigurationException(name, "Query cannot be set more than once.")
        query = sql

        return this
    }

    @JdbcCoreDsl
    fun field(key: String, label: String, block: MetricBuilder<T>.() -> Unit): EventQueryBuilder<T> {
        // The metric is added only if both the block and the MetricBuilder build finish without
        // throwing. A ConfigurationException from either step is rethrown with this query's name
        // attached.
        try {
            val builder = MetricBuilder<T>(key, label)
            builder.block()
            metrics.add(builder.build())
        } catch (e: ConfigurationException) {
            throw EventQueryConfigurationException(name, e)
        }

        return this
    }

    @JdbcCoreDsl
    fun collectWhen(block: FilterSetBuilder<T>.() -> Unit): EventQueryBuilder<T> {
        val builder = FilterSetBuilder<T>()
        builder.block()
        // Replaces any filters from an earlier collectWhen call instead of merging with them.
        // Transpose, timestamp, timezone and onError also replace their earlier values.
        this.filters = builder.build()

        return this
    }

    @JdbcCoreDsl
    fun transpose(keyColumn: String, valueColumn: String): EventQueryBuilder<T> {
        // Replaces the Identity default, so the rows are transposed using the named key and value
        // columns.
        transformation = Transpose(Column(keyColumn), Column(valueColumn))

        return this
    }

    @JdbcCoreDsl
    fun timestamp(timestampColumn: String): EventQueryBuilder<T> {
        timestampField = Column(timestampColumn)

        return this
    }

    @JdbcCoreDsl
    fun timezone(timezoneColumn: String): EventQueryBuilder<T> {
        timezoneField = Column(timezoneColumn)

        return this
    }

    @JdbcCoreDsl
    fun onError(block: ErrorConfigBuilder.() -> Unit): EventQueryBuilder<T> {
        val builder = ErrorConfigBuilder()
        builder.block()
        this.onError = builder.build()

        return this
    }

    internal fun build(): EventQuery<T> {
        // Message is checked before query. When both are missing, the error reports the missing
        // message.
        val message = message ?: throw EventQueryConfigurationException(name, "Message must be set")
        val query = query ?: throw EventQueryConfigurationException(name, "Query is not set.")

        return EventQuery(
            type,
            typeLabel,
            severity,
            message,
            recommendation,
            name,
            query,
            metrics,
            FilterSet(filters),
            timestampField,
            timezoneField,
            transformation,
            onError
        )
    }

}
