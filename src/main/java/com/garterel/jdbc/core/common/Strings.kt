package com.garterel.jdbc.core.common

fun String.stripNewLines() = replace(Regex("[\n\r]+"), " ").replace(Regex("\\s+"), " ")

fun String.hash(): String = Integer.toHexString(hashCode())

/**
 * Used for transforming a possibly long multi-line string into a more digestible format.
 */
fun String.shorten(length: Int = 50): String {
    val singleLineString = stripNewLines()

    return if (singleLineString.length > length) {
        val hash = hash()
        // Keeps the result exactly length chars: with an 8-char hash, 39 chars plus " [hash]" give
        // 50.
        singleLineString.take(length - hash.length - 3) + " [$hash]"
    } else {
        this
    }
}
