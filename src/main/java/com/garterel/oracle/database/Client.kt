/*
 * Builds an Oracle JDBC data source from typed connection settings and wraps it in a client that
 * reads instance metadata through single-column queries. Each lookup goes through
 * getColumnStringValues, which runs the query with getResults and turns each row's named column
 * into a string. Single-value lookups also require exactly one row. A missing column value is
 * passed to checkExUnoExceptionForRequiredField before the original exception is rethrown.
 * getDataSource sets up the thin driver, chooses SID or service name, and adds TLS properties when
 * SSL is on.
 */
package com.garterel.oracle.database

import com.garterel.exuno.common.ExUnoException
import com.garterel.jdbc.core.client.JdbcClient
import com.garterel.jdbc.core.client.QueryResult
import com.garterel.jdbc.core.model.ErrorConfig
import kotlinx.coroutines.runBlocking
import com.vmware.reprlib.Repr
import java.time.ZoneId
import java.util.Properties
import java.util.TimeZone
import javax.sql.DataSource
import oracle.jdbc.pool.OracleDataSource

class Client(typedConnectionInfo: TypedConnectionInfo)
    : JdbcClient(
    dataSource = typedConnectionInfo.dataSource,
    connectionPoolSize = typedConnectionInfo.connectionPoolSize
) {

    /**
     * Fixed to UTC rather than read from the server.
     */
    override val databaseTimeZone: TimeZone = TimeZone.getTimeZone(ZoneId.of("UTC"))

    /**
     * This getter has no backing field, so each access runs the query again and blocks the calling
     * thread in runBlocking until it returns.
     */
    override val version: String get() {
        return runBlocking { getColumnStringValue(query = "SELECT VERSION FROM v\$instance", column = "VERSION") }
    }

    suspend fun getHostList(): String {
        // Rows are sorted by host name, so two instances read like "hostA, hostB", and a single
        // instance gives its name with no separator.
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

        // getResults already throws on an empty result, so this check mainly stops a query
        // returning, say, 3 rows from silently yielding the first.
        if (valueCount != 1) {
            throw ExUnoException("Result has ${Repr.repr(valueCount, "row")}, expected 1 for query ${Repr.repr(query)}")
        }

        return values.first()
    }

    private suspend fun getColumnStringValues(query: String, column: String): List<String> {
        val indexedResults = getMultipleColumnStringValues(query, arrayOf(column))

        // getValue cannot miss here, because the map was built from exactly this one column name.
        return indexedResults.getValue(column)
    }

    private suspend fun getMultipleColumnStringValues(query: String, columns: Array<String>): Map<String, List<String>> {
        return columns.associate {
            // The query runs inside the loop, once per requested column, so asking for two columns
            // executes it twice.
            val results = getResults(query)

            it to results.mapIndexed { rowIndex, row ->
                try {
                    row.getColumnStringValue(column = it, query = query, index = rowIndex)
                } catch (e: ExUnoException) {
                    // Rethrowing afterwards keeps the lambda from yielding a value even if the
                    // check returns normally.
                    checkExUnoExceptionForRequiredField(e, queryLabel = it, query = query)
                    throw e
                }
            }
        }
    }

    suspend fun getResults(query: String): QueryResult {
        val config = ErrorConfig()
        val result = runQuery(query, config)
        if (result.isEmpty()) {
            throw ExUnoException("Result has 0 rows for query ${Repr.repr(query)}")
        }

        return result
    }
}

/**
 * toString is applied to whatever object the column holds, so numeric values such as DBID come
 * back as text. A null lookup raises an error that names the row index when one is given.
 */
internal fun QueryResult.Row.getColumnStringValue(column: String, query: String, index: Int? = null): String =
    this[column]?.toString()
        ?: throw ExUnoException("Result ${if (index == null) "" else "row with index $index "}does not have the specified column ${Repr.repr(column)} for query ${Repr.repr(query)}")

// Fails with a known error if the message matches one, otherwise with a required field retrieval error
internal fun checkExUnoExceptionForRequiredField(e: ExUnoException, queryLabel: String, query: String) {
    // A null message skips the known-error check and goes straight to the required-field failure.
    e.message?.let { checkMessageForKnownErrors(it) }
    FatalError.REQUIRED_FIELD_RETRIEVAL.errorDefinition.failExecution("Could not retrieve ${Repr.repr(queryLabel)} using query ${Repr.repr(query)}.")
}

internal fun getDataSource(typedConnectionInfo: TypedConnectionInfo): DataSource {
    return OracleDataSource().apply {
        driverType = "thin"
        serverName = typedConnectionInfo.host
        portNumber = typedConnectionInfo.port
        user = typedConnectionInfo.username
        setPassword(typedConnectionInfo.password)

        when (val connection = typedConnectionInfo.connectionType) {
            is OracleConnectionType.SidConnection -> {
                databaseName = connection.value //SID
            }
            is OracleConnectionType.ServiceNameConnection -> {
                serviceName = connection.value
            }
        }

        if (typedConnectionInfo.useSsl) {
            // The properties below are set only in this TLS branch.
            networkProtocol = "tcps"

            connectionProperties = Properties().apply {
                setProperty("oracle.jdbc.timezoneAsRegion", false.toString())

                // Missing trust store settings are written as empty strings, because Properties
                // rejects null values.
                setProperty("javax.net.ssl.trustStoreType", typedConnectionInfo.trustStoreType ?: "")
                setProperty("javax.net.ssl.trustStore", typedConnectionInfo.trustStorePath ?: "")
                setProperty("javax.net.ssl.trustStorePassword", typedConnectionInfo.trustStorePassword ?: "")

                setProperty(
                    "oracle.net.ssl_cipher_suites",
                    "TLS_RSA_WITH_AES_256_CBC_SHA256," +
                            "TLS_RSA_WITH_AES_256_CBC_SHA," +
                            "TLS_RSA_WITH_AES_128_CBC_SHA"
                )
            }
        }
    }
}
