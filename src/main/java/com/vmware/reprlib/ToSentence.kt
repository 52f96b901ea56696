/*
 * Joins strings into an English list phrase, choosing the connector by how many elements there
 * are.
 */
package com.vmware.reprlib

fun Iterable<String>.toSentence(wordsConnector: String = ", ", twoWordsConnector: String = " and ", lastWordConnector: String = ", and "): String {
    val strings = this as? List<String> ?: this.toList()
    val size = strings.size
    return when (size) {
        0 -> ""
        1 -> strings.first()
        2 -> strings.first() + twoWordsConnector + strings.last()
        else -> strings.dropLast(1).joinToString(wordsConnector) + lastWordConnector + strings.last()
    }
}
