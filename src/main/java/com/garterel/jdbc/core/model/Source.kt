package com.garterel.jdbc.core.model

/**
 * Specifies a SQL statement that should run if all of the given [filters] are true. Filters are invoked one after the
 * other, i.e. [filters] is pairwise [And]d, and if no filter is given the statement always executes.
 * Child classes represents how the SQL query will be defined/generated (i.e. file, resource, dynamic function)
 * Each component should return a fully resolved SQL query to be executed
 */
sealed class Source<T: JdbcContext> (val filters: FilterSet<T>) {
    /**
     * SourceSet.getSource checks sources in order, so once this returns true, later sources in the
     * same set are not consulted.
     */
    fun shouldExecute(context: T) = filters.shouldExecute(context)
}
