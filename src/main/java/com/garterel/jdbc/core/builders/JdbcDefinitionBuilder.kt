package com.garterel.jdbc.core.builders

import com.garterel.jdbc.core.ITimeHandler
import com.garterel.jdbc.core.model.JdbcContext
import com.garterel.jdbc.core.model.JdbcDefinition
import com.garterel.jdbc.core.model.ResourceKind

/**
 * Builder for a [JdbcDefinition] and its resource kinds.
 */
@JdbcCoreDsl
class JdbcDefinitionBuilder<T : JdbcContext> {
    /**
     * Kinds keep the order of the resourceKind calls, and reach JdbcDefinition in that order.
     */
    private val resourceKinds = mutableListOf<ResourceKind<T>>()
    private var timeHandler: ITimeHandler? = null

    /**
     * Sets how the timestamps of query rows are read.
     */
    @JdbcCoreDsl
    fun timeHandler(handler: ITimeHandler) {
        timeHandler = handler
    }

    /**
     * Adds a resource kind of the given [type] and [label] to the definition.
     */
    @JdbcCoreDsl
    fun resourceKind(type: String, label: String, block: ResourceKindBuilder<T>.() -> Unit): ResourceKind<T> =
        ResourceKindBuilder<T>(type, label).apply(block).build().also { resourceKinds.add(it) }

    /**
     * The handler is still null if timeHandler was never called. It is passed on as is, after
     * construction.
     */
    internal fun build(): JdbcDefinition<T> = JdbcDefinition(resourceKinds).apply { setTimeHandler(timeHandler) }
}
