/*
 * Builds a DBSource for one key from a required column name and an optional filter set, and each
 * setter returns the builder so calls can chain.
 */
package com.garterel.jdbc.core.builders

import com.garterel.jdbc.core.model.Column
import com.garterel.jdbc.core.model.DBSource
import com.garterel.jdbc.core.model.FilterSet
import com.garterel.jdbc.core.model.JdbcContext

@JdbcCoreDsl
class DBSourceBuilder<T: JdbcContext> internal constructor(private val key: String){
    /**
     * This stays an empty FilterSet when collectWhen is never called.
     */
    private var filters: FilterSet<T> = FilterSet()
    private var column: String = ""

    @JdbcCoreDsl
    fun column(column: String): DBSourceBuilder<T> {
        this.column = column
        return this
    }

    @JdbcCoreDsl
    fun collectWhen(block: FilterSetBuilder<T>.() -> Unit): DBSourceBuilder<T> {
        val b = FilterSetBuilder<T>()
        b.block()
        // Each collectWhen call replaces the earlier filters instead of merging with them.
        this.filters = b.build()

        return this
    }


    /**
     * internal method to build the DBSource from the Builder
     */
    internal fun build(): DBSource<T>{
        // Fails while column still holds its empty default.
        if ( column == "") throw SourceConfigurationException("'column' must be set for a database source.")

        return DBSource(Column(column, key), filters)
    }
}
