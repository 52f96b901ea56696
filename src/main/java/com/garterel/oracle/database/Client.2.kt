package com.garterel.oracle.database

import com.garterel.exuno.common.ExUnoException
import com.garterel.jdbc.core.client.QueryResult
import com.vmware.reprlib.Repr
import java.util.Properties
import javax.sql.DataSource
import oracle.jdbc.pool.OracleDataSource

internal fun QueryResult.Row.getColumnStringValue(column: String, query: String, index: Int? = null): String =
    this[column]?.toString()
        ?: throw ExUnoException("Result ${if (index == null) "" else "row with index $index "}does not have the specified column ${Repr.repr(column)} for query ${Repr.repr(query)}")

// Fails with a known error if the message matches one, otherwise with a required field retrieval error
internal fun checkExUnoExceptionForRequiredField(e: ExUnoException, queryLabel: String, query: String) {
    e.message?.let { checkMessageForKnownErrors(it) }
    FatalError.REQUIRED_FIELD_RETRIEVAL.errorDefinition.failExecution("Could not retrieve ${Repr.repr(queryLabel)} using query ${Repr.repr(query)}.")
}

internal fun getDataSource(typedConnectionInfo: TypedConnectionInfo): DataSource {
    return OracleDataSource().apply {
        driverType = "thin"
        serverName = typedConnectionInfo.host
        portNumber = typedConnectionInfo.port
        user = typedConnectionInfo.username
        password = typedConnectionInfo.password

        when (val connection = typedConnectionInfo.connectionType) {
            is OracleConnectionType.SidConnection -> {
                databaseName = connection.value //SID
            }
            is OracleConnectionType.ServiceNameConnection -> {
                serviceName = connection.value
            }
        }

        if (typedConnectionInfo.useSsl) {
            networkProtocol = "tcps"

            connectionProperties = Properties().apply {
                setProperty("oracle.jdbc.timezoneAsRegion", false.toString())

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
