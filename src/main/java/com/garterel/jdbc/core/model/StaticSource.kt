/*
 * Source whose SQL text comes from calling fn with the context.
 */
package com.garterel.jdbc.core.model

/**
 * Default empty filters make SourceSet reject any later-added source.
 */
class StaticSource<T : JdbcContext> (
    val fn : (T) -> String,
    filters: FilterSet<T> = emptyFilterSet()
)  : Source<T>(filters)
