/*
 * A DSL marker that stops nested builder lambdas from implicitly calling methods on outer
 * receivers.
 */
package com.garterel.jdbc.core.builders

@Retention(AnnotationRetention.RUNTIME)
@DslMarker
annotation class JdbcCoreDsl
