/*
 * Tests DataProvider against an in-test collector. A collection returns the collector's resources
 * together with the errors recorded while it ran. A fatal failure while connecting becomes both a
 * failed test-connection result and a fatal collection error. Connection info that fails
 * validation is reported instead of thrown. An error collection the caller set on the thread is
 * still set after a call. A proxy logger captures logged messages, so the provider runs with its
 * logging checks answered true.
 */
package com.garterel.exuno

import com.garterel.exuno.common.ExUnoErrorCollection
import com.garterel.exuno.definition.CollectionResultDefinition
import com.garterel.exuno.definition.ConnectionInfoDefinition
import com.garterel.exuno.definition.ParameterDefinition
import com.garterel.exuno.definition.errors.FatalErrorDefinition
import com.garterel.exuno.definition.errors.ListMessageErrorDefinition
import com.garterel.exuno.logging.ILogger
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.ExUnoMetric
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.ExUnoTestConnectionResult
import java.lang.reflect.Proxy
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DataProviderTest {
    /**
     * A fatal error definition; when the collector fails it, the tests expect its message to come
     * back as a failed user_authentication test result and as a fatal collection error of that
     * type.
     */
    private val authentication = FatalErrorDefinition("user_authentication", "User Authentication")
    /**
     * Records made against this definition during one collection are gathered into one error; the
     * first test expects two records to give an error count of 2 and a message naming both.
     */
    private val skipped = ListMessageErrorDefinition("skipped", "Skipped")

    /** A collector of one database resource; it fails with [failure] when set. */
    private inner class Collector(private val failure: String? = null) : ISelfDescribingDataCollector {
        // Only a host parameter is required, so leaving host out of the connection info is enough
        // to fail validation.
        private val connectionInfoDefinition = ConnectionInfoDefinition().with(ParameterDefinition("host", "Host"))

        // Stands in for a connection attempt: it does nothing with no failure set, and otherwise
        // fails the authentication definition with the failure text.
        private fun connect() {
            failure?.let { authentication.failExecution(it) }
        }

        override fun getCollectorType() = "test"
        override fun getCollectorLabel() = "Test"
        override fun getCollectorDescription() = "Test collector"
        override fun getEndpointDescription() = "localhost"
        override fun getCollectorVersion() = "1"
        override fun describeConnectionInfo() = connectionInfoDefinition
        override fun validateConnectionInfo(connectionInfo: ConnectionInfo) = connectionInfoDefinition.validate(connectionInfo)
        override fun describeCollectionResult() = CollectionResultDefinition().withErrorDefinitions(authentication, skipped)
        override fun describeTestConnectionResult() = throw UnsupportedOperationException()

        // The passing result is built before connect() runs. With a failure set, the second test
        // expects user_authentication to come back failed with the failure text instead of this
        // passing result.
        override fun testConnection(connectionInfo: ConnectionInfo) =
            ExUnoTestConnectionResult(authentication.toTestResult(true, "Connected")).also { connect() }

        // connect() runs first, so a set failure stops the collection before the two skipped
        // records and the database resource keyed by name db.
        override fun collect(connectionInfo: ConnectionInfo): ExUnoCollectionResult {
            connect()
            skipped.record("table A")
            skipped.record("table B")
            return ExUnoCollectionResult().withResources(listOf(ExUnoResource("database", "Database", ExUnoMetric.makeStringKey("name", "Name", "db"))))
        }
    }

    private val logged = mutableListOf<String>()
    /**
     * A dynamic proxy over ILogger: any method whose name starts with "is" answers true, and every
     * other call appends its first argument, cast to String, to logged and returns null.
     */
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ILogger::class.java)) { _, method, args ->
        if (method.name.startsWith("is")) true else null.also { logged += args[0] as String }
    } as ILogger

    /**
     * A null host leaves the host parameter out entirely, which is how the validation test gets
     * missing connection info.
     */
    private fun provider(collector: Collector, host: String? = "db.local") =
        DataProvider("target", collector, ConnectionInfo().apply { host?.let { add("host", it) } }, logger)

    @Test
    fun `collect returns the resources with the errors recorded while collecting`() {
        val result = provider(Collector()).collect()

        assertEquals(listOf("database"), result.resources.map { it.type })
        val error = result.getErrorsOfType("skipped").single()
        assertEquals(2, error.errorCount)
        assertTrue(error.message.contains("table A") && error.message.contains("table B"))
    }

    @Test
    fun `a fatal failure gives a failed test result and a fatal collection error of its type`() {
        // With no failure set, the same collector passes, so the later failures come only from the
        // failure text.
        assertTrue(provider(Collector()).testConnection().passed())
        val provider = provider(Collector(failure = "Username or password is invalid."))

        val testResult = provider.testConnection().getTestResult("user_authentication")!!
        assertTrue(testResult.failed())
        assertEquals("Username or password is invalid.", testResult.message)
        val error = provider.collect().getErrorsOfType("user_authentication").single()
        assertTrue(error.isFatal)
        assertEquals("Username or password is invalid.", error.message)
    }

    @Test
    fun `connection info that fails validation is reported, not thrown, with error logging on`() {
        // Without host, both calls are expected to return an error for the host parameter instead
        // of throwing.
        val provider = provider(Collector(), host = null)

        assertTrue(provider.testConnection().getTestResult("host")!!.failed())
        assertTrue(provider.collect().getErrorsOfType("host").single().isFatal)
    }

    @Test
    fun `a call leaves in place the thread state it did not install`() {
        val provider = provider(Collector())
        provider.collect()
        // The first collect ran with nothing set on the thread. Here the test sets the collection
        // itself and checks that collect leaves it set, then that its own unset clears it.
        ExUnoErrorCollection.set()
        try {
            provider.collect()
            assertTrue(ExUnoErrorCollection.isSet())
        } finally {
            ExUnoErrorCollection.unset()
        }
        assertFalse(ExUnoErrorCollection.isSet())
    }
}
