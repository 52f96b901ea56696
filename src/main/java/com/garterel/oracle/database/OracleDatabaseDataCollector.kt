/*
 * Exposes the Oracle Database collector to the platform: it describes its connection parameters,
 * validates them, tests a connection and runs a collection. The parameter keys described here are
 * the ones TypedConnectionInfo.parse reads, so adding or renaming a parameter means changing both
 * places. Testing and collection are suspending functions run under runBlocking, so each call
 * holds the platform's calling thread until the work finishes.
 */
package com.garterel.oracle.database

import com.garterel.exuno.ISelfDescribingDataCollector
import com.garterel.exuno.definition.ConnectionInfoDefinition
import com.garterel.exuno.definition.EnumParameterDefinition
import com.garterel.exuno.definition.GroupDefinition
import com.garterel.exuno.definition.ICollectionResultDefinition
import com.garterel.exuno.definition.IConnectionInfoDefinition
import com.garterel.exuno.definition.ITestConnectionResultDefinition
import com.garterel.exuno.definition.IntegerParameterDefinition
import com.garterel.exuno.definition.ParameterDefinition
import com.garterel.exuno.definition.PortParameterDefinition
import com.garterel.exuno.definition.SslParameterDefinition
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.exuno.result.ICollectionResult
import com.garterel.exuno.result.ITestConnectionResult
import com.garterel.jdbc.core.JdbcConstants
import com.vmware.kotluno.teaspoon.SslConfig
import com.vmware.kotluno.teaspoon.fromEnum
import kotlinx.coroutines.runBlocking

/**
 * The Oracle Database data collector, driven by the monitoring platform through [com.garterel.exuno.DataProvider].
 * Its connection info holds exactly the settings that [TypedConnectionInfo.parse] reads.
 */
class OracleDatabaseDataCollector : ISelfDescribingDataCollector {
    /**
     * Fixed identity and descriptive texts reported to the platform.
     */
    override fun getCollectorType() = "oracle_database"
    override fun getCollectorLabel() = MONITORED_PRODUCT_NAME
    override fun getCollectorDescription() = "Collects the resources, metrics and events of an Oracle Database."
    override fun getEndpointDescription() = "The listener of an Oracle Database, reached by host, port and SID or service name."
    override fun getCollectorVersion() = "1.0.0"

    /**
     * Relevance rules decide which fields apply. The SID field applies only when the connection
     * type is SID, and the service name field only when the type is service name, so choosing SID
     * leaves Service Name out. The three trust store fields apply for every SSL choice except no
     * SSL. Optional values fall back to port 1521, no SSL, a pool size of 10, a query count of 10
     * and a query history interval of 24 hours. The password is marked sensitive.
     */
    override fun describeConnectionInfo(): IConnectionInfoDefinition = ConnectionInfoDefinition()
        .with(ParameterDefinition(ConnectionInfo.HOST, ConnectionInfo.HOST_LABEL))
        .with(PortParameterDefinition(ConnectionInfo.PORT, ConnectionInfo.PORT_LABEL).asOptionalWithDefault(1521))
        .with(EnumParameterDefinition(TypedConnectionInfo.CONNECTION_TYPE, "Connection Type").fromEnum(ConnectionType.ServiceName))
        .with(ParameterDefinition(TypedConnectionInfo.SID, "SID").relevantIf(TypedConnectionInfo.CONNECTION_TYPE, ConnectionType.SID.type))
        .with(ParameterDefinition(TypedConnectionInfo.SERVICE_NAME, "Service Name").relevantIf(TypedConnectionInfo.CONNECTION_TYPE, ConnectionType.ServiceName.type))
        .with(
            GroupDefinition(ConnectionInfo.CREDENTIALS, ConnectionInfo.CREDENTIALS_LABEL).asCredentialSet()
                .with(ParameterDefinition(ConnectionInfo.USERNAME, ConnectionInfo.USERNAME_LABEL))
                .with(ParameterDefinition(ConnectionInfo.PASSWORD, ConnectionInfo.PASSWORD_LABEL).asSensitive())
        )
        .with(SslParameterDefinition(ConnectionInfo.SSL_CONFIG, ConnectionInfo.SSL_CONFIG_LABEL).asOptionalWithDefault(SslConfig.NoSsl.type))
        .with(
            EnumParameterDefinition(TypedConnectionInfo.TRUST_STORE_TYPE, "Trust Store Type").fromEnum(TrustStoreType.JKS)
                .relevantIfNot(ConnectionInfo.SSL_CONFIG, SslConfig.NoSsl.type)
        )
        .with(ParameterDefinition(TypedConnectionInfo.TRUST_STORE_PATH, "Trust Store Path").asOptional().relevantIfNot(ConnectionInfo.SSL_CONFIG, SslConfig.NoSsl.type))
        .with(
            ParameterDefinition(TypedConnectionInfo.TRUST_STORE_PASSWORD, "Trust Store Password").asOptional().asSensitive()
                .relevantIfNot(ConnectionInfo.SSL_CONFIG, SslConfig.NoSsl.type)
        )
        .with(
            GroupDefinition(ConnectionInfo.ADVANCED, ConnectionInfo.ADVANCED_LABEL).asAdvanced()
                .with(IntegerParameterDefinition(JdbcConstants.CONNECTION_POOL_SIZE, "Connection Pool Size").asOptionalWithDefault(10))
                .with(EnumParameterDefinition(TypedConnectionInfo.ORDER_QUERIES_BY, "Order Queries By").fromEnum(OrderQueriesBy.ElapsedTime))
                .with(IntegerParameterDefinition(TypedConnectionInfo.QUERY_COUNT, "Query Count").asOptionalWithDefault(10))
                .with(IntegerParameterDefinition(TypedConnectionInfo.QUERY_HISTORY_INTERVAL, "Query History Interval (hours)").asOptionalWithDefault(24))
        )

    /**
     * Checks the values only against the rules built by describeConnectionInfo, so a parameter
     * added there is validated with no change here.
     */
    override fun validateConnectionInfo(connectionInfo: ConnectionInfo): ITestConnectionResult =
        describeConnectionInfo().validate(connectionInfo)

    /**
     * Blocks the caller until Tester's suspending connection test returns, and passes its result
     * on unchanged.
     */
    override fun testConnection(connectionInfo: ConnectionInfo): ITestConnectionResult =
        runBlocking { Tester.testConnection(connectionInfo) }

    /**
     * Blocks the caller until the suspending runCollection returns its result.
     */
    override fun collect(connectionInfo: ConnectionInfo): ICollectionResult =
        runBlocking { runCollection(connectionInfo) }

    override fun describeCollectionResult(): ICollectionResultDefinition = COLLECTION_RESULT_DEFINITION

    /**
     * Every call throws. Test connection results are described only through the error definitions
     * of describeCollectionResult.
     */
    override fun describeTestConnectionResult(): ITestConnectionResultDefinition =
        throw UnsupportedOperationException("The test connection results are those of the collection result's error definitions.")
}
