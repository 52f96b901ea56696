/*
 * Passes a context whose version is at or below the configured value, or whose version is blank.
 */
package com.garterel.jdbc.core.model.filters

import com.garterel.jdbc.core.model.IFilter
import com.garterel.jdbc.core.model.JdbcContext

data class MaxVersionFilter<T: JdbcContext>(private val key: String,
                                            private val value: String)
    : VersionFilter(), IFilter<T> {

    override fun shouldExecute(context: T): Boolean {
        // The comparison is inclusive: with value "1.4", version "1.4.0" passes as equal and
        // "1.4.1" fails.
        return when (context.version.isBlank()) {
            true -> true
            else -> lessThan(context.version, value, true)
        }
    }

    override fun why(context: T): String {
        return "Max Filter for version: ${context.version} <= $value? ${shouldExecute(context)}"
    }

}
