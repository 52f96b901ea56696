package com.garterel.jdbc.core.model

/**
 * The columns a query selects; its text is the select list.
 */
class Columns(columns: List<Column>) : List<Column> by columns {
    /**
     * Joins each column's own text with ", ". For example, two columns give "a, b".
     */
    override fun toString(): String = joinToString(", ")
}
