@file:JvmName("JdbcDefinitionBuilderKt")

package com.garterel.jdbc.core.builders

import com.garterel.jdbc.core.model.JdbcContext
import com.garterel.jdbc.core.model.JdbcDefinition

/**
 * Method which kicks off the Kotlin DSL to define a [JdbcDefinition].
 */
@JdbcCoreDsl
fun <T: JdbcContext> jdbcDefinition(block: JdbcDefinitionBuilder<T>.() -> Unit): JdbcDefinition<T> = JdbcDefinitionBuilder<T>().apply(block).build()
