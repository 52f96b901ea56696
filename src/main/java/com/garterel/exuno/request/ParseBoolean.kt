package com.garterel.exuno.request

import com.garterel.exuno.common.ExUnoException

/**
 * Parses "true" or "false", ignoring case.
 *
 * @throws ExUnoException if [value] is null or neither of them
 */
@Throws(ExUnoException::class)
fun parseBoolean(value: String?): Boolean = when (value?.lowercase()) {
    "true" -> true
    "false" -> false
    else -> throw ExUnoException("Could not parse '$value' as a boolean.")
}
