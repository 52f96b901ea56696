/*
 * Tests ExUnoCollectionResult on one database and two tablespaces, each with a string name key and
 * a numeric size metric. A parent-child relationship is directed and can be found from either
 * side. A relationship is kept only when both resources are already in the result, and removing a
 * resource also removes its relationships. Lookup by type and by a metric's value is checked for
 * both number and string metrics.
 */
package com.garterel.exuno.result

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ExUnoCollectionResultTest {
    private fun resource(type: String, name: String, size: Long = 0L) =
        ExUnoResource(type, type, ExUnoMetric.makeStringKey("name", "Name", name), ExUnoMetric("size", "Size", size))

    private val database = resource("database", "db")
    private val users = resource("tablespace", "USERS", size = 10L)
    private val system = resource("tablespace", "SYSTEM", size = 20L)
    private val result = ExUnoCollectionResult().withResources(listOf(database, users, system))

    /**
     * Compares sets of unique IDs, so the order of the returned lists does not matter.
     */
    private fun ids(resources: List<IResource>) = resources.map { it.uniqueId }.toSet()

    @Test
    fun `parent-child relationships are found from either side`() {
        result.addParentChildRelationships(database, listOf(users, system))

        assertEquals(ids(listOf(users, system)), ids(result.getChildrenOf(database.uniqueId)))
        assertEquals(ids(listOf(database)), ids(result.getParentsOf(users.uniqueId)))
        assertTrue(result.getChildrenOf(users.uniqueId).isEmpty())
        assertTrue(result.hasRelationship(ExUnoRelationship(database, users)))
        // The reversed relationship is not found, so direction counts.
        assertFalse(result.hasRelationship(ExUnoRelationship(users, database)))
    }

    @Test
    fun `relationships need both resources in the result and leave with a removed resource`() {
        // TEMP was never added to the result, so this relationship is not kept.
        result.addParentChildRelationship(database, resource("tablespace", "TEMP"))
        assertTrue(result.relationships.isEmpty())

        result.addParentChildRelationship(database, users)
        // Removing the child must also remove the relationship that points to it, or getChildrenOf
        // would still return it.
        result.removeResource(users.uniqueId)
        assertTrue(result.relationships.isEmpty())
        assertTrue(result.getChildrenOf(database.uniqueId).isEmpty())
    }

    @Test
    fun `resources are looked up by type and metric value`() {
        assertEquals(ids(listOf(users, system)), ids(result.getResourcesOfType("tablespace")))
        // Matches on the numeric size metric, so only SYSTEM, with size 20, qualifies.
        assertEquals(ids(listOf(system)), ids(result.getResourcesWithMetricValue("tablespace", "size", 20L)))
        assertEquals(ids(listOf(users)), ids(result.getResourcesWithMetricValue("tablespace", "name", "USERS")))
    }
}
