@file:JvmName("Repr")

package com.vmware.reprlib

import com.garterel.oracle.database.org.apache.commons.text.StringEscapeUtils
import com.garterel.oracle.database.org.atteo.evo.inflector.English

fun String.repr(): String = "\"${StringEscapeUtils.escapeJava(this)}\""

fun Iterable<String>.repr(): String = joinToString(prefix = "[", postfix = "]") { it.repr() }

fun repr(count: Int, singularNoun: String): String = "$count ${English.plural(singularNoun, count)}"

fun repr(collection: Collection<Any?>, singularNoun: String): String = repr(collection.size, singularNoun)
