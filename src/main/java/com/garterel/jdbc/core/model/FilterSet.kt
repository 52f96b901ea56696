/*
 * A read-only list of filters, delegated to the list passed in, that decides whether work runs for
 * a context by requiring every filter to agree.
 */
package com.garterel.jdbc.core.model

import mu.KotlinLogging

class FilterSet<T : JdbcContext>(filters: List<IFilter<T>> = listOf()) : List<IFilter<T>> by filters {

    private val logger = KotlinLogging.logger("FilterSet")

    /**
     * Returns false at the first filter that refuses, skipping the rest; an empty set returns
     * true.
     */
    fun shouldExecute(context: T): Boolean {
        this.forEach {
            if (!it.shouldExecute(context)) {
                logger.debug("Not Executing: filter ${it.why(context)}")
                return false
            }

            logger.debug("Executing: filter ${it.why(context)}")
        }

        return true
    }
}

fun <T : JdbcContext> emptyFilterSet() = FilterSet<T>()
