/*
 * Tests ConnectionInfoDefinition validation over a required host, a port and an optional SSL enum
 * with a default. Defaults fill in a missing optional value. A missing required parameter, an
 * out-of-range port and an enum value that is not offered each fail on that parameter alone, with
 * no other parameter failing.
 */
package com.garterel.exuno.definition

import com.garterel.exuno.request.ConnectionInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ConnectionInfoValidationTest {
    private val definition = ConnectionInfoDefinition()
        .with(ParameterDefinition(ConnectionInfo.HOST, ConnectionInfo.HOST_LABEL))
        .with(PortParameterDefinition(ConnectionInfo.PORT, ConnectionInfo.PORT_LABEL))
        .with(EnumParameterDefinition(ConnectionInfo.SSL_CONFIG, ConnectionInfo.SSL_CONFIG_LABEL)
            .withValidValue("No SSL", "No SSL")
            .withValidValue("Verify", "Verify")
            .asOptionalWithDefault("No SSL"))

    private fun info(vararg parameters: Pair<String, String>) =
        ConnectionInfo().apply { parameters.forEach { (name, value) -> add(name, value) } }

    /**
     * Returns the referencedParameter of each failed test result, so an assertion can check
     * exactly which parameters failed and that the rest passed.
     */
    private fun failedParameters(info: ConnectionInfo) =
        definition.validate(info).testResults.filter { it.failed() }.map { it.referencedParameter }

    @Test
    fun `defaults are applied and complete connection info passes`() {
        val info = info("host" to "db.local", "port" to "1521")
        // ssl_config was not given, so its default, "No SSL", is expected to be filled in here.
        info.applyDefaults(definition)

        assertEquals("No SSL", info.get("ssl_config"))
        assertTrue(definition.validate(info).passed())
    }

    @Test
    fun `a missing required parameter fails`() {
        assertEquals(listOf("host"), failedParameters(info("port" to "1521")))
    }

    @Test
    fun `a port outside 1 to 65535 fails`() {
        // 65536 and 0 fail while 65535 passes, so ports from 1 through 65535 inclusive are
        // accepted.
        assertEquals(listOf("port"), failedParameters(info("host" to "db.local", "port" to "65536")))
        assertEquals(listOf("port"), failedParameters(info("host" to "db.local", "port" to "0")))
        assertEquals(emptyList<String>(), failedParameters(info("host" to "db.local", "port" to "65535")))
    }

    @Test
    fun `an enum value that is not offered fails`() {
        assertEquals(listOf("ssl_config"), failedParameters(info("host" to "db.local", "port" to "1521", "ssl_config" to "Maybe")))
    }
}
