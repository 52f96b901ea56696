/*
 * Collects query rows as a mutable list of case-insensitive maps that share one column-to-slot
 * table. Column names are lowercased and deduplicated once, each taking a 1-based slot. Adding a
 * map lowercases its keys, lays the values into a positional list by that table, and wraps the
 * list in a Row, which answers lookups by lowercasing the key and reading its slot.
 */
package com.garterel.jdbc.core.client

import java.util.Locale

/**
 * Represents the result of a query.
 * @param columnNames The names of the columns in the result.
 */
class QueryResult(columnNames: List<String>) : MutableList<QueryResult.Row> by mutableListOf() {
    /**
     * Example: ["Id", "NAME", "id"] becomes {id=1, name=2}; a repeated name keeps the position of
     * its first occurrence.
     */
    private val columnNameMap: Map<String, Int> = columnNames.map { it.lowercase(Locale.ENGLISH) }.distinct().withIndex().associate { it.value to (it.index + 1)}

    val columnNames = columnNameMap.keys

    internal fun addLowerCasedColumns(columns: Map<String, Any?>) : Boolean {
        // Column indices start at 1, so slot 0 stays unused
        val element = arrayOfNulls<Any?>(columnNameMap.size + 1)
        // Only known columns are copied, so extra keys are dropped and absent columns stay null;
        // keys must already be lowercase to match.
        columnNameMap.forEach { (columnName, index) ->
            element[index] = columns[columnName]
        }
        return this.add(element.asList())
    }
    fun add(columns: Map<String, Any?>) : Boolean {
        return this
            .addLowerCasedColumns(
                columns.entries.associate { it.key.lowercase(Locale.ENGLISH) to it.value }
            )
    }
    private fun add(elements: List<Any?>) : Boolean {
        return this.add(Row(columnNameMap, elements))
    }

    class Row(
        private val columnNameMap: Map<String, Int>,
        private val elements: List<Any?>
    ) : Map<String, Any?> {
        override val entries: Set<Map.Entry<String, Any?>>
            get() = columnNameMap.map { Entry(it.key, elements[it.value]) }.toSet()

        override val keys: Set<String>
            get() = columnNameMap.keys

        override val size: Int
            get() = columnNameMap.size

        override val values: Collection<Any?>
            get() = elements.drop(1)

        override fun containsKey(key: String): Boolean = columnNameMap.containsKey(key.lowercase(Locale.ENGLISH))

        override fun containsValue(value: Any?) = values.contains(value)


        override fun get(key: String): Any? {
            // An unknown column and a stored null both give null here.
            val index = columnNameMap[key.lowercase(Locale.ENGLISH)] ?: return null
            return elements[index]
        }

        override fun isEmpty() = columnNameMap.isEmpty()

        fun iterator(): Iterator<Map.Entry<String, Any?>> = object : Iterator<Map.Entry<String, Any?>> {
            private val iterator = columnNameMap.entries.iterator()

            override fun hasNext() = iterator.hasNext()

            override fun next() : Map.Entry<String, Any?> = iterator.next().let { Entry(it.key, elements[it.value]) }
        }

        private data class Entry(
            override val key: String,
            override val value: Any?
        ) : Map.Entry<String, Any?>
    }
    override fun toString(): String {
        // Prints, for example, "[id,name] (3 rows)".
        return columnNames.joinToString(",", "[", "]") + " ($size rows)"
    }
}

/**
 * Represents an empty [QueryResult]
 */
val EmptyQueryResult = QueryResult(listOf())
