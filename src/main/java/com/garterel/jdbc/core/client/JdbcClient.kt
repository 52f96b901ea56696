package com.garterel.jdbc.core.client

import com.garterel.exuno.common.ExUnoException
import com.garterel.jdbc.core.common.ThreadFactory
import com.garterel.jdbc.core.common.shorten
import com.garterel.jdbc.core.model.ErrorConfig
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import mu.KotlinLogging

import java.io.Closeable
import java.util.TimeZone
import java.util.concurrent.Executors

import javax.sql.DataSource

/**
 * Wrapper around custom client.
 */
abstract class JdbcClient protected constructor(dataSource: DataSource,
                                                connectionPoolSize: Int = 10,
                                                includeVMwareQueryComment: Boolean = true,
                                                testQuery: String? = null) : Closeable {

    /**
     * Declared before jdbcInternalClient because properties initialize in declaration order and
     * initializeInternalClient logs through this logger.
     */
    private val logger = KotlinLogging.logger { }

    /**
     * One shared ErrorConfig for every runQuery overload that is not given one.
     */
    private val defaultErrorConfig = ErrorConfig()

    /**
     * Must be declared before metadata, which reads from this client during construction.
     */
    private val jdbcInternalClient: JdbcInternalClient = initializeInternalClient(dataSource, connectionPoolSize, includeVMwareQueryComment, testQuery)

    private fun initializeInternalClient(dataSource: DataSource, connectionPoolSize: Int, includeVMwareQueryComment: Boolean, testQuery: String?): JdbcInternalClient {
        logger.info("Connection Pool Size: $connectionPoolSize")
        return JdbcInternalClient(dataSource, connectionPoolSize, includeVMwareQueryComment, testQuery)
    }

    /**
     * Dispatcher that will be used for coroutines, backed by a cached thread pool.
     */
    val context: ExecutorCoroutineDispatcher = Executors.newCachedThreadPool(ThreadFactory("JdbcClientCoroutines")).asCoroutineDispatcher()

    /**
     * Number of times a failed query can be retried.
     */
    protected var maxRetries = 2

    /**
     * Metadata collected about the source system
     */
    val metadata: Map<String, String> = jdbcInternalClient.getMetaData()

    /**
     * Version reported by the client.
     */
    @get:Throws(InterruptedException::class)
    abstract val version: String

    /**
     * Timezone of database driver
     */
    abstract val databaseTimeZone: TimeZone

    /**
     * Executes the query [sql], returning the result
     * @param sql The query to run on the source system
     * @return The [QueryResult] of the query.
     */
    @Throws(ExUnoException::class)
    suspend fun runQuery(sql: String): QueryResult {
        // The shortened SQL becomes the name that identifies the query in logs.
        val queryName = sql.shorten()
        // maxRetries is read on every call, so a subclass change applies to all later queries.
        return jdbcInternalClient.runQuery(queryName, sql, maxRetries, defaultErrorConfig)
    }

    /**
     * Same as runQuery(sql), but with the caller's ErrorConfig in place of the default.
     */
    @Throws(ExUnoException::class)
    suspend fun runQuery(sql: String, errorConfig: ErrorConfig): QueryResult {
        return jdbcInternalClient.runQuery(sql.shorten(), sql, maxRetries, errorConfig)
    }

    /**
     * Executes the query [sql], returning the result
     *
     * @param name For logging only, the name used to identify the query.
     * @param sql The query to run on the source system
     * @return The [QueryResult] of the query.
     */
    @Throws(ExUnoException::class)
    suspend fun runQuery(name: String, sql: String): QueryResult {
        return jdbcInternalClient.runQuery(name, sql, maxRetries, defaultErrorConfig)
    }

    /**
     * Same as runQuery(name, sql), but with the caller's ErrorConfig in place of the default.
     */
    @Throws(ExUnoException::class)
    suspend fun runQuery(name: String, sql: String, errorConfig: ErrorConfig): QueryResult {
        return jdbcInternalClient.runQuery(name, sql, maxRetries, errorConfig)
    }

    override fun close() {
        jdbcInternalClient.close()
        context.close()
    }
}
