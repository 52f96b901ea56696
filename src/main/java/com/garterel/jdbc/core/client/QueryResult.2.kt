package com.garterel.jdbc.core.client

/**
 * Represents the result of a query.
 * @param columnNames The names of the columns in the result.
 */
class QueryResult(
        val columnNames: List<String>
) : MutableList<Map<String, Any>> by mutableListOf()

/**
 * Represents an empty [QueryResult]
 */
val EmptyQueryResult = QueryResult(listOf())
