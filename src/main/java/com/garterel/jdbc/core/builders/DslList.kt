/*
 * Lets a DSL block add items to list with unary plus.
 */
package com.garterel.jdbc.core.builders

class DslList<T> {
    internal val list : MutableList<T> = mutableListOf()

    @JdbcCoreDsl
    operator fun T.unaryPlus(): Boolean = list.add(this)
}
