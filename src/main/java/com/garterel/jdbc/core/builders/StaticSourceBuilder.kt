package com.garterel.jdbc.core.builders

import com.garterel.jdbc.core.model.FilterSet
import com.garterel.jdbc.core.model.JdbcContext
import com.garterel.jdbc.core.model.StaticSource

/**
 * DSL builder for a static query source.
 *
 * @param T The type of context used by the query.
 */
@JdbcCoreDsl
class StaticSourceBuilder<T: JdbcContext> {

    /** The FilterSet that determines when this query should be run. */
    private var filters = FilterSet<T>()

    /** Function producing the text of the static query source. */
    private var textFunction: (T) -> String = UNSET_STATIC_FUNCTION

    /**
     * Sets the text of the static query source.
     *
     * @param text the text of the static query source.
     */
    @JdbcCoreDsl
    fun text(text: String) = apply {
        // Wraps the string in a new lambda, so even an empty text counts as set; a later text call
        // replaces it.
        textFunction = { text }
    }

    /**
     * Sets the text of the static query source.
     *
     * @param fn function producing the text of the static query source.
     */
    @JdbcCoreDsl
    fun text(fn: (T) -> String) = apply {
        textFunction = fn
    }

    /**
     * Initializes the FilterSet that determines when this query should be run.
     *
     * @param block DSL block for building a [FilterSet] for filtering incoming resources.
     */
    @JdbcCoreDsl
    fun collectWhen(block: FilterSetBuilder<T>.() -> Unit) = apply {
        val filterSetBuilder = FilterSetBuilder<T>()
        filterSetBuilder.block()
        // Replaces any filters from an earlier collectWhen call rather than merging with them.
        filters = filterSetBuilder.build()
    }

    internal fun build(): StaticSource<T> {
        // Compares identity with the sentinel, so any function passed to text counts as set
        // whatever it returns.
        return if (textFunction === UNSET_STATIC_FUNCTION)
            throw SourceConfigurationException("'text' must be set for a static source.")
        else
            StaticSource(textFunction, FilterSet(filters))
    }
}
