@file:JvmName("Repr")

package com.vmware.reprlib

import org.apache.commons.text.StringEscapeUtils
import org.atteo.evo.inflector.English

fun String.repr(): String = "\"${StringEscapeUtils.escapeJava(this)}\""

fun Iterable<String>.repr(): String = joinToString(prefix = "[", postfix = "]") { it.repr() }

fun repr(count: Int, singularNoun: String): String = "$count ${English.plural(singularNoun, count)}"

fun repr(collection: Collection<Any?>, singularNoun: String): String = repr(collection.size, singularNoun)
