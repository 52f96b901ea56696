package com.garterel.jdbc.core.builders

import com.garterel.jdbc.core.model.FilterSet
import com.garterel.jdbc.core.model.IFilter
import com.garterel.jdbc.core.model.JdbcContext
import com.garterel.jdbc.core.model.filters.AfterVersionFilter
import com.garterel.jdbc.core.model.filters.BeforeVersionFilter
import com.garterel.jdbc.core.model.filters.MaxVersionFilter
import com.garterel.jdbc.core.model.filters.MinVersionFilter

@JdbcCoreDsl
class FilterSetBuilder<T: JdbcContext> {
    /**
     * Filters are stored in the order the DSL calls add them, and each call appends rather than
     * replaces.
     */
    private val filters = mutableListOf<IFilter<T>>()

    //region Custom

    // Custom filter.
    @JdbcCoreDsl
    fun isTrue(block: (T) -> Boolean) {
        filters.add(object: IFilter<T> {
            override fun shouldExecute(context: T): Boolean {
                return block(context)
            }

            // The explanation calls the custom block a second time, so any side effects in the
            // block repeat.
            override fun why(context: T): String {
                return "Custom filter should execute? ${shouldExecute(context)}"
            }
        })
    }

    //endregion

    //region Version Filters

    // After a certain version, we want to run a query. i.e. run the query only after version 5.
    @JdbcCoreDsl
    fun afterVersion(version: String) {
        // Every version filter reads the same "version" key from the context, so all four compare
        // against one value.
        filters.add(AfterVersionFilter("version", version))
    }

    // On or after a certain version, we want to run a query. i.e. run the query only after version 5 (which includes version 5).
    @JdbcCoreDsl
    fun minVersion(version: String) {
        filters.add(MinVersionFilter("version", version))
    }

    // Before a certain version, we want to run a query. i.e. run the query before version 5.
    @JdbcCoreDsl
    fun beforeVersion(version: String) {
        filters.add(BeforeVersionFilter("version", version))
    }

    // On or before a certain version, we want to run a query. i.e. run the query before version 5 (which includes version 5).
    @JdbcCoreDsl
    fun maxVersion(version: String) {
        filters.add(MaxVersionFilter("version", version))
    }

    //endregion

    //region Build

    internal fun build(): FilterSet<T> {
        return FilterSet(filters)
    }

    //endregion
}
