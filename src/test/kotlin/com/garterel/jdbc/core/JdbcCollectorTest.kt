/*
 * Checks a JDBC collector against an in-memory H2 database in Oracle mode that is seeded with
 * three tables. The definition declares a database kind and a tablespace kind with metric and
 * event queries, plus a parent-child link matched on db_id. The definition and an error collection
 * are registered globally in init and unset after all tests. Because the lifecycle is per class,
 * one instance shares the database, client and global registrations across every test.
 */
package com.garterel.jdbc.core

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoErrorCollection
import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.definition.ExUnoDefinition
import com.garterel.jdbc.core.builders.FilterSetBuilder
import com.garterel.jdbc.core.builders.JdbcDefinitionBuilder
import com.garterel.jdbc.core.builders.RelationshipBuilder
import com.garterel.jdbc.core.client.JdbcClient
import com.garterel.jdbc.core.client.QueryResult
import com.garterel.jdbc.core.collection.Transpose
import com.garterel.jdbc.core.model.Column
import com.garterel.jdbc.core.model.ErrorConfig
import com.garterel.jdbc.core.model.JdbcContext
import com.garterel.jdbc.core.model.JdbcDefinition
import kotlinx.coroutines.runBlocking
import org.h2.jdbcx.JdbcDataSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import java.util.TimeZone
import javax.sql.DataSource

/**
 * Defaults are a blank version and no excluded queries, and the version tests pass the version
 * positionally.
 */
private class Context(override val version: String = "", override val excludedQueries: Collection<String> = emptyList()) : JdbcContext

/**
 * Pins the reported version to "2.3" and the database time zone to UTC for the client under test.
 */
private class H2Client(dataSource: DataSource) : JdbcClient(dataSource) {
    override val version = "2.3"
    override val databaseTimeZone: TimeZone = TimeZone.getTimeZone("UTC")
}

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class JdbcCollectorTest {
    private val dataSource = JdbcDataSource().apply {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the seeding connection
        // closes, or the tables would vanish before any test ran.
        setURL("jdbc:h2:mem:collector;MODE=Oracle;DB_CLOSE_DELAY=-1")
        connection.use {
            it.createStatement().execute(
                """
                CREATE TABLE db (id INT, name VARCHAR(20), size_mb INT);
                INSERT INTO db VALUES (1, 'prod', 100);
                CREATE TABLE ts (name VARCHAR(20), db_id INT);
                INSERT INTO ts VALUES ('users', 1), ('system', 1);
                CREATE TABLE ts_alert (ts VARCHAR(20), reason VARCHAR(40));
                INSERT INTO ts_alert VALUES ('users', 'Almost full'), ('temp', 'Full');
                """
            )
        }
    }
    private val client = H2Client(dataSource)

    private val definition: JdbcDefinition<Context> = JdbcDefinitionBuilder<Context>().run {
        val db = resourceKind("db", "Database") {
            name("db_name")
            keys { +"db_id" }
            metricQuery("db_info") {
                query { columns -> "SELECT $columns FROM db" }
                // Sources are upper case because H2 folds unquoted identifiers to upper case.
                metric("db_id", "ID") { source("ID") }
                metric("db_name", "Name") { source("NAME") }
                // Typed as INTEGER, so the test expects the number value 100L rather than the raw
                // column value.
                metric("size", "Size") { dataType(ExUnoDataType.INTEGER); source("SIZE_MB") }
            }
        }
        val ts = resourceKind("ts", "Tablespace") {
            name("ts_name")
            keys { +"ts_name" }
            metricQuery("ts_info") {
                query { columns -> "SELECT $columns FROM ts" }
                metric("ts_name", "Name") { source("NAME") }
                metric("db_id", "Database ID") { source("DB_ID") }
            }
            // This query always fails on a missing table, yet collection still finishes, and the
            // second test expects a query_execution error to be recorded.
            metricQuery("ts_missing") {
                query { columns -> "SELECT $columns FROM no_such_table" }
                metric("ts_name", "Name") { source("NAME") }
            }
            eventQuery("ts_alert") {
                // REASON is selected beyond the declared field columns so the message lambda can
                // read it from the row.
                query { columns -> "SELECT $columns, reason FROM ts_alert" }
                field("ts_name", "Name") { source("TS") }
                message { row, _ -> "${row["REASON"]}" }
            }
        }
        // Links a db resource to each ts resource whose db_id metric equals the parent's db_id.
        val relationship = RelationshipBuilder("db", "ts").apply { parentMetric("db_id"); childMetric("db_id") }.build()
        JdbcDefinition(listOf(db, ts), relationships = listOf(relationship))
    }

    init {
        ExUnoDefinition.set(definition)
        ExUnoErrorCollection.set()
    }

    @AfterAll
    fun close() {
        client.close()
        ExUnoDefinition.unset()
        ExUnoErrorCollection.unset()
    }

    /**
     * Wraps the collect call in runBlocking and uses the default context unless a test passes one.
     */
    private fun collect(context: Context = Context()) = runBlocking { client.collect(definition, context) }

    @Test
    fun `collects resources, metrics, events and relationships`() {
        val result = collect()

        val db = result.getResourcesOfType("db").single()
        assertEquals("prod", db.name)
        assertEquals(100L, db.getMetric("size")?.numberValue)
        val tablespaces = result.getResourcesOfType("ts").associateBy { it.name }
        // 'temp' comes only from the alert event row, so the test expects an event for an unseen
        // key to yield a tablespace of its own.
        assertEquals(setOf("users", "system", "temp"), tablespaces.keys)
        assertEquals(listOf("Almost full"), tablespaces.getValue("users").events.map { it.message })
        assertEquals(listOf("Full"), tablespaces.getValue("temp").events.map { it.message })
        // 'temp' is not a child because it has no db_id metric to match.
        assertEquals(setOf("users", "system"), result.getChildrenOf(db.uniqueId).map { it.name }.toSet())
    }

    @Test
    fun `excluded and failing queries are skipped, failures recorded or thrown`() {
        // The error collection is shared by all tests and the failing ts_missing query also
        // records into it, so it is cleared first.
        ExUnoErrorCollection.clear()
        val result = collect(Context(excludedQueries = listOf("db_info")))

        assertTrue(result.getResourcesOfType("db").isEmpty())
        assertEquals(3, result.getResourcesOfType("ts").size)
        assertTrue(ExUnoErrorCollection.errors.any { it.type == "query_execution" })
        assertThrows(ExUnoException::class.java) {
            // With shouldThrow set, a failure raises ExUnoException instead of being recorded.
            runBlocking { client.runQuery("bad", "SELECT * FROM no_such_table", ErrorConfig(shouldThrow = true)) }
        }
    }

    @Test
    fun `query results keep one column per name and only the columns' values`() {
        val result = runBlocking {
            // Both db.id and ts.db_id are labelled ID, so each row is expected to keep two values,
            // ID and NAME.
            client.runQuery("join", "SELECT db.id, ts.db_id AS id, ts.name FROM db JOIN ts ON ts.db_id = db.id ORDER BY ts.name", ErrorConfig(shouldThrow = true))
        }

        assertEquals(listOf(listOf(1, "system"), listOf(1, "users")), result.map { it.values.toList() })
        assertFalse(result.first().containsValue(null))
    }

    @Test
    fun `transpose turns key and value columns into one row`() {
        val result = QueryResult(listOf("NAME", "VALUE")).apply {
            add(mapOf("NAME" to "cpu_count", "VALUE" to 4))
            add(mapOf("NAME" to "sessions", "VALUE" to 90))
        }

        // Each NAME value becomes a key holding its VALUE, so the two input rows fold into one
        // row.
        val transposed = Transpose(Column("NAME"), Column("VALUE")).apply(result)
        assertEquals(mapOf("cpu_count" to 4, "sessions" to 90), transposed.single().toMap())
        // A key column absent from the result yields no rows at all.
        assertTrue(Transpose(Column("KEY"), Column("VALUE")).apply(result).isEmpty())
    }

    @Test
    fun `version filters compare dotted versions and pass on a blank version`() {
        val filters = FilterSetBuilder<Context>().apply { minVersion("12.1"); beforeVersion("19") }.build()
        val bounds = FilterSetBuilder<Context>().apply { afterVersion("12.1"); maxVersion("18.3") }.build()

        // minVersion is inclusive and beforeVersion exclusive, so 19.0 counts as equal to 19 and
        // fails, while a blank version passes.
        assertEquals(listOf(false, true, true, false, true), listOf("11.2", "12.1", "18.3.0", "19.0", "").map { filters.shouldExecute(Context(it)) })
        // afterVersion is exclusive and maxVersion inclusive, so 12.1 and 18.3.1 fail while 12.1.1
        // and 18.3 pass.
        assertEquals(listOf(false, true, true, false), listOf("12.1", "12.1.1", "18.3", "18.3.1").map { bounds.shouldExecute(Context(it)) })
    }
}
