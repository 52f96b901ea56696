package com.garterel.oracle.database

import com.garterel.exuno.common.ExUnoException
import com.garterel.jdbc.core.client.JdbcClient
import com.garterel.jdbc.core.client.QueryResult
import com.garterel.jdbc.core.model.ErrorConfig
import kotlinx.coroutines.runBlocking
import com.vmware.reprlib.Repr
import java.time.ZoneId
import java.util.TimeZone

class Client(typedConnectionInfo: TypedConnectionInfo)
    : JdbcClient(
    dataSource = typedConnectionInfo.dataSource,
    connectionPoolSize = typedConnectionInfo.connectionPoolSize,
    failInitialization = true
) {

    override val databaseTimeZone: TimeZone = TimeZone.getTimeZone(ZoneId.of("UTC"))

    override fun getVersion(): String {
        return runBlocking { getColumnStringValue(query = "SELECT VERSION FROM v\$instance", column = "VERSION") }
    }

    suspend fun getHostList(): String {
        val values = getColumnStringValues(query = "SELECT HOST_NAME FROM gv\$instance ORDER BY HOST_NAME", column = "HOST_NAME")

        return values.joinToString(", ")
    }

    suspend fun getGlobalName(): String {
        return getColumnStringValue(query = "SELECT GLOBAL_NAME FROM global_name", column = "GLOBAL_NAME")
    }

    suspend fun getDatabaseId(): String {
        return getColumnStringValue(query = "SELECT DBID FROM v\$database", column = "DBID")
    }

    private suspend fun getColumnStringValue(query: String, column: String): String {
        val values = getColumnStringValues(query, column)
        val valueCount = values.size

        if (valueCount != 1) {
            throw ExUnoException("Result has ${Repr.repr(valueCount, "row")}, expected 1 for query ${Repr.repr(query)}")
        }

        return values.first()
    }

    private suspend fun getColumnStringValues(query: String, column: String): List<String> {
        val indexedResults = getMultipleColumnStringValues(query, arrayOf(column))

        return indexedResults.getValue(column)
    }

    private suspend fun getMultipleColumnStringValues(query: String, columns: Array<String>): Map<String, List<String>> {
        return columns.associate {
            val results = getResults(query)

            it to results.mapIndexed { rowIndex, row ->
                try {
                    row.getColumnStringValue(column = it, query = query, rowIndex = rowIndex)
                } catch (e: ExUnoException) {
                    e.checkExUnoExceptionForRequiredField(column = it, query = query)
                    throw e
                }
            }
        }
    }

    suspend fun getResults(query: String): QueryResult {
        val config = ErrorConfig(
            ignoreMissingRelationColumns = true
        )
        val result = runQuery(query = query, config = config)
        if (result.isEmpty()) {
            throw ExUnoException("Result has 0 rows for query ${Repr.repr(query)}")
        }

        return result
    }
}
