package com.garterel.exuno.logging

/**
 * Concatenates the string values of the objects, without separator.
 */
internal fun Array<out Any?>.join(): String = joinToString(separator = "") { it.toString() }
