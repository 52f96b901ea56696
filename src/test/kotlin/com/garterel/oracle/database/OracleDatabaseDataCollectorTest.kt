package com.garterel.oracle.database

import com.garterel.exuno.DataProvider
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.exuno.result.ICollectionResult
import com.garterel.oracle.database.stub.OracleStandIn
import java.net.ServerSocket
import java.sql.DriverManager
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance

private const val NAME = "ORCLPDB1"
private const val USER = "monitor"
private const val PASSWORD = "secret"

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class OracleDatabaseDataCollectorTest {
    private lateinit var standIn: OracleStandIn

    @BeforeAll
    fun startStandIn() {
        standIn = OracleStandIn(0, NAME, USER, PASSWORD, "stubs/sample-data.sql")
    }

    @AfterAll
    fun stopStandIn() = standIn.close()

    private fun provider(vararg settings: Pair<String, String>): DataProvider {
        val connectionInfo = ConnectionInfo().apply {
            add("host", "localhost"); add("port", standIn.port.toString()); add("service_name", NAME)
            add("username", USER); add("password", PASSWORD)
            settings.forEach { (key, value) -> add(key, value) }
        }
        return DataProvider("Oracle Database", OracleDatabaseDataCollector(), connectionInfo)
    }

    /**
     * single throws unless exactly one resource of that type has the name.
     */
    private fun ICollectionResult.named(type: String, name: String) = getResourcesOfType(type).single { it.name == name }

    /**
     * Collects the names of the children of the given type under the one named parent.
     */
    private fun ICollectionResult.childNames(parentType: String, parentName: String, childType: String) =
        getChildrenOf(named(parentType, parentName).uniqueId, childType).map { it.name }.toSet()

    @Test
    fun `describeConnectionInfo offers the settings the adapter reads`() {
        val names = provider().describeConnectionInfo().parameterDefinitions.map { it.name }.toSet()

        assertEquals(
            setOf(
                "host", "port", "connection_type", "sid", "service_name", "username", "password", "ssl_config",
                "trust_store_type", "trust_store_path", "trust_store_password",
                "connection_pool_size", "order_queries_by", "query_count", "query_history_interval",
            ),
            names,
        )
    }

    @Test
    fun `validateConnectionInfo passes good settings and fails an empty host on host`() {
        assertTrue(provider().validateConnectionInfo().passed())

        // An empty host fails on host alone; port still passes.
        val result = provider("host" to "").validateConnectionInfo()
        assertTrue(result.getTestResult("host")!!.failed())
        assertTrue(result.getTestResult("port")!!.passed())
    }

    @Test
    fun `testConnection passes, and a wrong password fails user_authentication`() {
        assertTrue(provider().testConnection().passed())

        // A wrong password still reaches the server, so connection_settings passes and only
        // user_authentication fails.
        val result = provider("password" to "wrong").testConnection()
        assertTrue(result.getTestResult("user_authentication")!!.failed())
        assertTrue(result.getTestResult("connection_settings")!!.passed())
    }

    @Test
    fun `collect gives the resources of the data with their metrics and the parent-child relationships`() {
        val result = provider().collect()

        // service is among the described kinds but has no entry here, so the sample data is
        // expected to yield no service resources.
        assertEquals(
            mapOf(
                "archive_log" to 2, "asm_disk" to 2, "control_file" to 2, "database" to 1, "database_file" to 4,
                "event_wait_group" to 3, "instance" to 2, "pdb" to 2, "query" to 3, "redo_log_file" to 2, "tablespace" to 3,
            ),
            result.resources.groupingBy { it.type }.eachCount(),
        )
        assertEquals("ARCHIVELOG", result.named("database", "ORCL.EXAMPLE.COM").getMetricStringValue("log_mode"))
        assertEquals("dbhost2", result.named("instance", "ORCL2").getMetricStringValue("host_name"))
        // used_space is blocks times block size: 160 blocks of 8192 bytes give 1310720.
        assertEquals(160L * 8192, result.named("tablespace", "USERS").getMetricNumberValue("used_space")!!.toLong())
        // ORCL2 has neither read nor written a data file yet
        val orcl2 = result.named("instance", "ORCL2")
        // Zero reads and writes must give averages of 0, not a missing value, which ?.toLong()
        // would turn into null.
        assertEquals(listOf(0L, 0L), listOf("average_read_time", "average_write_time").map { orcl2.getMetricNumberValue(it)?.toLong() })

        assertEquals(setOf("ORCL1", "ORCL2"), result.childNames("database", "ORCL.EXAMPLE.COM", "instance"))
        assertEquals(setOf("DATA_0001"), result.childNames("instance", "ORCL2", "asm_disk"))
        assertEquals(setOf("Concurrency", "User I/O"), result.childNames("instance", "ORCL1", "event_wait_group"))
        assertEquals(setOf("USERS"), result.childNames("pdb", "PDB1", "tablespace"))
        // With the stock sample data, every child finds its instance, so no instance_relationship
        // error is recorded.
        assertTrue(result.getErrorsOfType("instance_relationship").isEmpty())
    }

    @Test
    fun `describeCollectionResult gives the twelve resource kinds, their relationships and the adapter's errors`() {
        val definition = provider().describeCollectionResult()

        assertEquals(
            setOf(
                "archive_log", "asm_disk", "control_file", "database", "database_file", "event_wait_group",
                "instance", "pdb", "query", "redo_log_file", "service", "tablespace",
            ),
            definition.resourceDefinitions.map { it.type }.toSet(),
        )
        val relationships = definition.relationshipDefinitions.map { it.resourceOneType to it.resourceTwoType }
        assertTrue(relationships.containsAll(listOf("database" to "instance", "instance" to "query", "pdb" to "tablespace")))
        val errors = definition.errorDefinitions.map { it.type }
        assertTrue(errors.containsAll(listOf("user_authentication", "connection_settings", "service_sid_check", "instance_relationship")))
    }

    @Test
    fun `testConnection tells a refused connection from an unknown service`() {
        // Binding to port 0 gets a free port, and closing the socket at once leaves a port that
        // refuses connections.
        val closedPort = ServerSocket(0).use { it.localPort }
        val refused = provider("port" to closedPort.toString()).testConnection()
        val connectionSettings = refused.getTestResult("connection_settings")!!
        assertTrue(connectionSettings.failed())
        assertEquals("Host, port, or SSL settings are incorrect.", connectionSettings.message)

        // The server is reached, so connection_settings passes and only the service check fails.
        val unknown = provider("service_name" to "NOSUCHSERVICE").testConnection()
        assertTrue(unknown.getTestResult("connection_settings")!!.passed())
        assertTrue(unknown.getTestResult("service_sid_check")!!.failed())
    }

    @Test
    fun `collect records a child whose instance id matches no instance under instance_relationship`() {
        // NON_KEYWORDS=VALUE lets H2 accept VALUE as a plain identifier on this connection.
        val url = "jdbc:h2:tcp://localhost:${standIn.port}/mem:$NAME;MODE=Oracle;NON_KEYWORDS=VALUE"
        DriverManager.getConnection(url, USER, PASSWORD).use { connection ->
            val statement = connection.createStatement()
            // Adds a wait class row whose instance ID is 9, an instance that does not exist in the
            // data.
            statement.execute("INSERT INTO gv\$system_wait_class VALUES (9, 2000153315, 7, 'Network', 10, 1, 10, 1, 0)")
            try {
                val result = provider().collect()

                // The orphan is still collected as a resource, but with no parent.
                val orphan = result.getResourcesOfType("event_wait_group").single { it.getMetricNumberValue("instance_id")!!.toInt() == 9 }
                assertTrue(result.getParentsOf(orphan.uniqueId).isEmpty())
                val error = result.getErrorsOfType("instance_relationship").single()
                // The one unmatched child gives one recorded error, and its message names the wait
                // class.
                assertEquals(1, error.errorCount)
                assertTrue(error.message.contains("Network"))
            } finally {
                statement.execute("DELETE FROM gv\$system_wait_class WHERE inst_id = 9")
            }
        }
    }

    @Test
    fun `collect relates tablespaces and data files to the database or PDB of their container only`() {
        val result = provider().collect()

        // Only tablespaces of the root container are children of the database; USERS goes under
        // PDB1 instead.
        assertEquals(setOf("SYSTEM", "UNDOTBS1"), result.childNames("database", "ORCL.EXAMPLE.COM", "tablespace"))
        assertEquals(setOf("/u01/oradata/ORCL/PDB1/users01.dbf"), result.childNames("pdb", "PDB1", "database_file"))
        // PDB$SEED has no tablespaces or data files of its own in the sample data, so it gets no
        // children.
        assertTrue(result.getChildrenOf(result.named("pdb", "PDB\$SEED").uniqueId).isEmpty())
    }
}
