package com.garterel.jdbc.core.model

import com.garterel.jdbc.core.builders.SourceConfigurationException

/**
 * A list of statements that are all related to the same metric or state to store. [sources] contains one or more
 * statements with a filter in front of each, i.e. one statement is paired with one filter. [add], when used to add a
 * new statement, checks that filters and statements will not conflict, i.e. that a filter doesn't make some later
 * statement impossible to run.
 */
class SourceSet<T : JdbcContext> {
    /**
     * Kept in insertion order; getSource returns the first match, so earlier sources take
     * precedence over later ones.
     */
    private val sources = mutableListOf<Source<T>>()

    /** Adds a statement and a filter together. */
    fun add(source: Source<T>) {
        if (sources.isEmpty()) // empty list always accepts any source
            sources += source

        // if list is nonempty, we allow adding a source if and only if no previous statement is unconditional, i.e.
        // has no filters. An unconditional statement is always selected, so any statement after it would never run.
        else if (sources.all { it.filters.isNotEmpty() })
            // The new source may itself be unconditional; it then becomes the fallback, and every
            // later add throws.
            sources += source

        else throw SourceConfigurationException("Cannot add source $source: a " +
                "previous source has no filters, so this source will never be selected.")
    }

    /**
     * Same rules as add, so `+=` can throw SourceConfigurationException.
     */
    operator fun plusAssign(source: Source<T>) = add(source)

    val isEmpty get() = sources.isEmpty()

    /**
     * Determines which statement is to be run by evaluating the filters that are paired to each statement. The first
     * source whose filters pass is returned, or null if none does.
     */
    fun getSource(context: T): Source<T>? =
        sources.firstOrNull { it.shouldExecute(context) }
}
