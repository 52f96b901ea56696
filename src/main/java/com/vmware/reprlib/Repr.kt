/*
 * Builds display strings: quoted text with Java escapes, bracketed lists of quoted strings, and a
 * count followed by a noun inflected for that count.
 */
package com.vmware.reprlib

import org.apache.commons.text.StringEscapeUtils
import org.atteo.evo.inflector.English

object Repr {
    fun repr(value: String): String = "\"${StringEscapeUtils.escapeJava(value)}\""

    fun repr(values: Iterable<String>): String = values.joinToString(prefix = "[", postfix = "]") { repr(it) }

    /**
     * Example: count 3 with noun "file" yields "3 files".
     */
    fun repr(count: Int, singularNoun: String): String = "$count ${English.plural(singularNoun, count)}"

    fun repr(collection: Collection<Any?>, singularNoun: String): String = repr(collection.size, singularNoun)
}
