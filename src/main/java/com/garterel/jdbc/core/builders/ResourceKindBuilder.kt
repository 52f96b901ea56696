package com.garterel.jdbc.core.builders

import com.garterel.jdbc.core.model.JdbcContext
import com.garterel.jdbc.core.model.ResourceKind
import com.garterel.jdbc.core.model.queries.EventQuery
import com.garterel.jdbc.core.model.queries.MetricQuery
import java.util.Locale

/**
 * Builder for a [ResourceKind]: its keys, naming metric and queries.
 *
 * @param type Type of the resource kind
 * @param label Label of the resource kind
 */
@JdbcCoreDsl
class ResourceKindBuilder<T : JdbcContext> internal constructor(private val type: String, private val label: String) {
    private val keys = DslList<String>()
    private var name: String? = null
    private val metricQueries = mutableListOf<MetricQuery<T>>()
    private val eventQueries = mutableListOf<EventQuery<T>>()

    /**
     * Sets the metric whose value names the resources.
     */
    @JdbcCoreDsl
    fun name(name: String) {
        // Locale.ENGLISH keeps lowercasing independent of the default locale, so an 'I' becomes
        // 'i' and never a dotless i.
        this.name = name.lowercase(Locale.ENGLISH)
    }

    /**
     * Adds the metrics that together identify a resource.
     */
    @JdbcCoreDsl
    fun keys(block: DslList<String>.() -> Unit) {
        keys.block()
    }

    @JdbcCoreDsl
    fun metricQuery(name: String, block: MetricQueryBuilder<T>.() -> Unit) {
        try {
            metricQueries.add(MetricQueryBuilder<T>(name).apply(block).build())
        } catch (e: ConfigurationException) {
            // Rewraps the error with this kind's type, and the failing query is not added.
            throw ResourceKindConfigurationException(type, e)
        }
    }

    @JdbcCoreDsl
    fun eventQuery(name: String, block: EventQueryBuilder<T>.() -> Unit) {
        try {
            eventQueries.add(EventQueryBuilder<T>(name).apply(block).build())
        } catch (e: ConfigurationException) {
            throw ResourceKindConfigurationException(type, e)
        }
    }

    /**
     * Keys are lowercased here, by the same locale rule as name.
     */
    internal fun build(): ResourceKind<T> =
        ResourceKind(type, label, keys.list.map { it.lowercase(Locale.ENGLISH) }, name, metricQueries, eventQueries)
}
