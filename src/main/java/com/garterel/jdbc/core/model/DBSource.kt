/*
 * A source read from one Column, with filters handed to the Source base.
 */
package com.garterel.jdbc.core.model

class DBSource<T : JdbcContext>(
    val column: Column,
    filters: FilterSet<T> = emptyFilterSet()
) : Source<T>(filters)
