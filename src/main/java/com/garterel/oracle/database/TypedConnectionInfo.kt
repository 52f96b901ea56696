/*
 * Turns the platform's string-keyed connection info into typed values with parse. Once a database
 * client exists, it combines the query settings with values read from the database into the
 * context the definitions run against. The constants are the parameter keys and match those the
 * collector describes.
 */
package com.garterel.oracle.database

import com.garterel.exuno.request.ConnectionInfo
import com.garterel.jdbc.core.JdbcConstants
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.vmware.kotluno.teaspoon.getEnumValue
import com.vmware.kotluno.teaspoon.sslConfig
import javax.sql.DataSource

/**
 * The user-provided connection info of an Oracle Database, read into typed values.
 */
class TypedConnectionInfo(
    val host: String,
    val port: Int,
    val connectionType: OracleConnectionType,
    val username: String,
    val password: String,
    val useSsl: Boolean,
    val trustStoreType: String?,
    val trustStorePath: String?,
    val trustStorePassword: String?,
    val connectionPoolSize: Int,
    val orderQueriesBy: String,
    val queryCount: Int,
    val queryHistoryInterval: Int,
) {
    /**
     * Computed on every read by calling getDataSource with this object and not cached here, so
     * callers that need one data source must keep the value they get.
     */
    val dataSource: DataSource
        get() = getDataSource(this)

    /**
     * Creates the context the definitions run against, reading the version, global name, host list and database ID
     * with the given [client].
     */
    suspend fun toJdbcContext(client: Client): OracleDbConfigurationContext = OracleDbConfigurationContext(
        version = client.version,
        globalName = client.getGlobalName(),
        hostList = client.getHostList(),
        databaseId = client.getDatabaseId(),
        orderQueriesBy = orderQueriesBy,
        queryCount = queryCount,
        queryHistoryInterval = queryHistoryInterval,
    )

    companion object {
        // Each key must equal the one used in describeConnectionInfo, or parse and the parameter
        // description refer to different parameters.
        const val CONNECTION_TYPE = "connection_type"
        const val SID = "sid"
        const val SERVICE_NAME = "service_name"
        const val TRUST_STORE_TYPE = "trust_store_type"
        const val TRUST_STORE_PATH = "trust_store_path"
        const val TRUST_STORE_PASSWORD = "trust_store_password"
        const val ORDER_QUERIES_BY = "order_queries_by"
        const val QUERY_COUNT = "query_count"
        const val QUERY_HISTORY_INTERVAL = "query_history_interval"

        /**
         * Reads the [connectionInfo] parameters; throws an ExUnoException for a value that does not parse.
         */
        fun parse(connectionInfo: ConnectionInfo): TypedConnectionInfo = with(connectionInfo) {
            // The trust store type is read only when the parameter is present and is otherwise
            // null, while the trust store path and password are read unconditionally.
            TypedConnectionInfo(
                host = get(ConnectionInfo.HOST),
                port = getInteger(ConnectionInfo.PORT),
                connectionType = when (getEnumValue<ConnectionType>(CONNECTION_TYPE)) {
                    // Only the field matching the chosen connection type is read, so a SID
                    // connection never looks at the service name parameter.
                    ConnectionType.SID -> OracleConnectionType.SidConnection(get(SID))
                    ConnectionType.ServiceName -> OracleConnectionType.ServiceNameConnection(get(SERVICE_NAME))
                },
                username = get(ConnectionInfo.USERNAME),
                password = get(ConnectionInfo.PASSWORD),
                useSsl = sslConfig.useSsl,
                trustStoreType = if (has(TRUST_STORE_TYPE)) getEnumValue<TrustStoreType>(TRUST_STORE_TYPE).type else null,
                trustStorePath = get(TRUST_STORE_PATH),
                trustStorePassword = get(TRUST_STORE_PASSWORD),
                connectionPoolSize = getInteger(JdbcConstants.CONNECTION_POOL_SIZE),
                orderQueriesBy = getEnumValue<OrderQueriesBy>(ORDER_QUERIES_BY).type,
                queryCount = getInteger(QUERY_COUNT),
                queryHistoryInterval = getInteger(QUERY_HISTORY_INTERVAL),
            )
        }
    }
}
