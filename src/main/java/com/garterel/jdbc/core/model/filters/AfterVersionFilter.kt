/*
 * Passes a context whose version is strictly after the configured value, or whose version is
 * blank.
 */
package com.garterel.jdbc.core.model.filters

import com.garterel.jdbc.core.model.IFilter
import com.garterel.jdbc.core.model.JdbcContext

data class AfterVersionFilter<T: JdbcContext>(private val key: String,
                                              private val value: String)
    : VersionFilter(), IFilter<T> {

    override fun shouldExecute(context: T): Boolean {
        // For example, with value "1.2", version "1.3" passes but "1.2.0" fails, because trailing
        // zero parts compare as equal.
        return when (context.version.isBlank()) {
            true -> true
            else -> lessThan(value, context.version) // Reverse Min semantics to be after
        }
    }

    override fun why(context: T): String {
        return "Min Filter for version: $value < ${context.version}? ${shouldExecute(context)}"
    }

}
