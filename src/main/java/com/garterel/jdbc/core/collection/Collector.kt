package com.garterel.jdbc.core.collection

import com.garterel.exuno.result.ExUnoError
import com.garterel.exuno.result.ExUnoRelationship
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.GenericCollectionResult
import com.garterel.jdbc.core.client.JdbcClient
import com.garterel.jdbc.core.model.JdbcContext
import com.garterel.jdbc.core.model.JdbcDefinition

/**
 * Collects the resources and relationships of a [JdbcDefinition] by running its queries through [client].
 */
class Collector<T : JdbcContext>(private val client: JdbcClient, private val context: T) {

    /**
     * Runs the metric queries, then the event queries of each resource kind, one kind at a time, and then adds the
     * relationships computed from the collected resources.
     */
    suspend fun collect(definition: JdbcDefinition<T>): GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError> {
        // A fresh result is made on every call, so nothing carries over between runs.
        val result = GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError>()

        definition.resourceKinds.forEach { kind ->
            kind.runQueries(client, result, context, kind.metricQueries)
            kind.runQueries(client, result, context, kind.eventQueries)
        }
        // Relationships run only after every kind is collected, because matching needs both the
        // parent and the child resources already in the result.
        definition.relationships.forEach { relationship ->
            relationship.computeRelationships(result).forEach(result::addRelationship)
        }

        return result
    }
}
