package com.garterel.jdbc.core.model

import com.garterel.exuno.result.ExUnoError
import com.garterel.exuno.result.ExUnoRelationship
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.GenericCollectionResult

/**
 * A [Relationship] where the parent and child value are located in a metric on their respective resources.
 */
class MatchingRelationship(
    parentType: String,
    childType: String,
    private val parentMetricType: String,
    private val parentMetricTransformation: (String?) -> String?,
    private val childMetricType: String,
    private val childMetricTransformation: (String?) -> String?
) : Relationship(parentType, childType, null) {
    /**
     * Children are grouped once, so each parent costs one map lookup instead of a scan of all
     * children.
     */
    override fun computeRelationships(collectionResult: GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError>): Collection<ExUnoRelationship> {
      val parentInstances = collectionResult.getResourcesOfType(parentType)

        // Generate a map of child metric values to a list of children
        val childrenMetricValues = collectionResult
            .getResourcesOfType(childType)
            .groupBy { childMetricTransformation(it.getMetric(childMetricType)?.stringValue) }

        // Create relationships based on the parent metric
        return parentInstances.flatMap {
            // A parent whose transformed metric is null gets no relationships, so children grouped
            // under a null key never match. A parent links to every child whose transformed value
            // equals its own.
            parentMetricTransformation(it.getMetric(parentMetricType)?.stringValue)?.let { parentValue ->
                childrenMetricValues.getOrDefault(parentValue, emptyList()).map { child -> this.toRelationship(it, child) }
            } ?: emptyList()
        }
    }
}
