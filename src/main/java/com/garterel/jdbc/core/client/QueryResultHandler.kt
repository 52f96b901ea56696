/*
 * Turns a JDBC ResultSet into a QueryResult by reading column names from the metadata, then
 * copying each row in through the dbutils row processor.
 */
package com.garterel.jdbc.core.client

import org.apache.commons.dbutils.BasicRowProcessor
import org.apache.commons.dbutils.ResultSetHandler
import java.sql.ResultSet

class QueryResultHandler : ResultSetHandler<QueryResult> {
    private val basicRowProcessor = BasicRowProcessor()
    override fun handle(rs: ResultSet?): QueryResult {
        if (rs != null) {
            // A null result set gets the shared empty result, and the finally block closes the set
            // even if reading a row throws.
            try {
                return QueryResult(getColumnNames(rs)).apply {
                    while (rs.next()) {
                        addLowerCasedColumns(basicRowProcessor.toMap(rs))
                    }
                }
            } finally {
                rs.close()
            }
        }
        return EmptyQueryResult
    }

    private fun getColumnNames(rs: ResultSet): List<String> {
        return (1..rs.metaData.columnCount).map {
            // Prefers the label, so SQL aliases win, and falls back to the column name when the
            // label is null or empty.
            rs.metaData.getColumnLabel(it)?.takeIf { label -> label.isNotEmpty() } ?: rs.metaData.getColumnName(it)
        }
    }
}
