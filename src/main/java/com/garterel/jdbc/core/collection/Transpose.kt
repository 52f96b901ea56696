/*
 * Turns a key/value query result into a single row: each input row adds one entry, named by its
 * key-column cell and holding its value-column cell. If either column is missing, a warning is
 * logged and an empty result is returned. Rows that lack either cell are dropped with an info log.
 */
package com.garterel.jdbc.core.collection

import com.garterel.jdbc.core.client.QueryResult
import com.garterel.jdbc.core.client.EmptyQueryResult
import com.garterel.jdbc.core.model.Column
import mu.KotlinLogging
import java.util.Locale

/**
 * A [Transformation] that transposes a [Column] key result with specified key and value columns.
 * @param keyColumn The [Column] with keys.
 * @param valueColumn The [Column] with values.
 */
class Transpose(
        val keyColumn: Column,
        val valueColumn: Column
) : Transformation() {
    private val logger = KotlinLogging.logger("Transpose")

    override fun apply(result: QueryResult): QueryResult {
        // Both names are lowercased before the check, so the case of the output key does not
        // matter here.
        val keyColumnName = keyColumn.outputKey.lowercase(Locale.ENGLISH)
        val valueColumnName = valueColumn.outputKey.lowercase(Locale.ENGLISH)
        if (!result.columnNames.containsAll(listOf(keyColumnName, valueColumnName))) {
            // A column that is present adds an empty string, so the warning names only the missing
            // columns.
            val key = if (result.columnNames.contains(keyColumnName)) "" else "keyColumn = ${keyColumn.outputKey}"
            val value = if (result.columnNames.contains(valueColumnName)) "" else "valueColumn = ${valueColumn.outputKey}"
            logger.warn(
                    "Cannot find [$key $value] in query result. " +
                            "Cannot apply transformation. " +
                            "This will result in missing metrics.")
            return EmptyQueryResult
        }

        // Example: rows {k=a, v=1} and {k=b, v=2} become columns [a, b] and one row {a=1, b=2}; if
        // a key repeats, toMap keeps the later row's value.
        return result.mapNotNull {
            val name = it[keyColumn.outputKey]?.toString()
            val value = it[valueColumn.outputKey]
            when {
                name == null -> {
                    logger.info(
                            "Cannot find keyColumn [${keyColumn.outputKey}] in row [$it]. " +
                                    "This could result in missing metrics.")
                    null
                }
                value == null -> {
                    logger.info(
                            "Cannot find valueColumn [${valueColumn.outputKey}] in row [$it]. " +
                                    "This could result in missing metrics.")
                    null
                }
                else -> name to value
            }
        }.toMap().let {
            // The collected keys become the column names, and the map is added as the only row.
            QueryResult(it.keys.toList()).also { queryResult ->
                queryResult.add(it)
            }
        }
    }
}
