/*
 * Wraps a supplied DataSource in a read-only HikariCP pool and runs SQL through a commons-dbutils
 * QueryRunner that borrows connections from that pool. Each query gets an optional fixed comment
 * prefix and is timed under its name. On failure, an ErrorConfig controls logging, and retries
 * continue while retries remain and the exception message matches a retriable entry. After that
 * the error is either thrown or returned as a one-row error result. getMetaData borrows one pooled
 * connection to read database product and version details, and close shuts the pool.
 */
package com.garterel.jdbc.core.client

import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.jdbc.core.JdbcConstants
import com.garterel.jdbc.core.collection.ListErrorDefinitions
import com.garterel.jdbc.core.common.log
import com.garterel.jdbc.core.common.time
import com.garterel.jdbc.core.model.ErrorConfig
import mu.KLogger
import mu.KotlinLogging
import org.apache.commons.dbutils.QueryRunner
import com.zaxxer.hikari.HikariConfig
import com.zaxxer.hikari.HikariDataSource
import java.io.Closeable
import java.sql.SQLException
import javax.sql.DataSource

class JdbcInternalClient constructor(ds:     DataSource,
                                     maxConnectionPoolSize: Int,
                                     private val includeVMwareQueryComment: Boolean = true,
                                     testQuery: String? = null ) : Closeable {

    private val logger: KLogger = KotlinLogging.logger {}
    /**
     * Prepended to every SQL string in runUntimedQuery; when the flag is false it is empty, so the
     * SQL runs unchanged.
     */
    private val queryPrefix = if (includeVMwareQueryComment) {
        "/* VMware */ "
    } else {
        ""
    }
    /**
     * The pool is built once, at construction, and marked read-only. Connection validation is
     * capped at 30,000 ms, and the test query is set only when one is supplied.
     */
    private val dataSource = time("Initialize Hikari DataSource") {
        val config = HikariConfig().apply {
            if (testQuery != null) {
                connectionTestQuery = testQuery
            }
            dataSource = ds
            maximumPoolSize = maxConnectionPoolSize
            validationTimeout = 30_000
            isReadOnly = true
        }
        HikariDataSource(config)
    }
    /**
     * Each query call borrows a connection from the pool and returns it afterwards.
     */
    private val queryRunner = QueryRunner(dataSource)

    @Throws(ExUnoException::class)
    fun getMetaData() : Map<String, String> {
        val results = HashMap<String, String>()
        try {
            val connection = dataSource.connection
                    ?: throw(ExUnoException("Cannot get metadata: DataSource was not initialized."))
            // Return the pooled connection once the metadata has been read
            connection.use {
                val metadata = it.metaData
                        ?: throw(ExUnoException("Cannot get metadata: DataSource was not initialized."))
                // Concatenating with an empty string turns every value into text, so a null
                // product name is stored as "null".
                results["Major Version"] = "" + metadata.databaseMajorVersion
                results["Minor Version"] = "" + metadata.databaseMinorVersion
                results["Product Name"] = "" + metadata.databaseProductName
                results["Product Version"] = "" + metadata.databaseProductVersion
            }
        } catch (e: SQLException) {
            // SQL failures are logged here and then rethrown wrapped, keeping the original as the
            // cause.
            logger.error(e.message, e)
            throw ExUnoException(e.getLocalizedMessage(), e)
        }
        return results
    }

    @Throws(ExUnoException::class)
    suspend fun runQuery(name: String, sql: String, maxRetries: Int = 1, errorConfig: ErrorConfig): QueryResult {
        logger.debug("Running JDBC Query: $sql")
        // The time point is taken before delegating, and the finally block logs the elapsed
        // seconds even when the query throws. The timing covers all retry attempts together.
        val id = ExUnoTimer.captureTimePoint(name)
        return try {
            runUntimedQuery(name, sql, maxRetries, errorConfig)
        } finally {
            ExUnoTimer.logSecondsSince(id)
        }
    }

    @Throws(ExUnoException::class)
    private suspend fun runUntimedQuery(name: String, sql: String, maxRetries: Int, errorConfig: ErrorConfig): QueryResult {
        return try {
            // Every failed attempt is logged. With maxRetries = 1 and a retriable message, a
            // second attempt runs with 0 retries left; if that attempt also fails, nothing further
            // is retried.
            queryRunner.query("$queryPrefix$sql", QueryResultHandler())
        } catch (e: Exception) {
            // A non-empty configured message replaces the exception's own message in the log.
            val message = if (errorConfig.message.length > 0) {
                errorConfig.message
            } else {
                e.localizedMessage
            }
            when (errorConfig.logType) {
                ErrorConfig.LogType.MESSAGE -> logger.log(errorConfig.severity, message)
                ErrorConfig.LogType.MESSAGE_AND_STACKTRACE -> logger.log(errorConfig.severity, message, e)
                ErrorConfig.LogType.NONE -> {}
            }

            if (maxRetries > 0 && shouldRetry(e)) {
                logger.debug("Re-Running JDBC Query: $sql")
                runUntimedQuery(name, sql, maxRetries-1, errorConfig)
            } else {
                // Recorded once per runQuery call, and only after retrying has stopped.
                ListErrorDefinitions.QUERY_FAILED.errorDefinition.record(name)
                if (errorConfig.shouldThrow) {
                    throw ExUnoException(e)
                }
                // When not throwing, the result has a single "__ERROR__" column and one row
                // holding the exception message. Callers must check for this column.
                val error = QueryResult(listOf("__ERROR__"))
                error.add(mapOf("__ERROR__" to e.localizedMessage))
                error
            }
        }
    }

    private fun shouldRetry(e: Exception?): Boolean {
        if (e?.localizedMessage == null) return false
        val message = e.localizedMessage
        JdbcConstants.RETRIABLE_EXCEPTIONS.forEach { exception ->
            if (message.trim().equals(exception)) {
                ExUnoLogger.info("Exception message matched: {${message.trim()}}" + "-- going to retry running query")
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        return "JdbcClient"
    }

    override fun close() {
        time("Closing DataSource") {
            dataSource.close()
        }
    }
}
