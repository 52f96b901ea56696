package com.garterel.jdbc.core.model

import com.garterel.exuno.definition.RelationshipDefinition
import com.garterel.exuno.result.ExUnoError
import com.garterel.exuno.result.ExUnoRelationship
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.GenericCollectionResult
import com.garterel.exuno.result.IResource

/**
 * A relationship between the resources of [parentType] and [childType]. With a [matchingTest], a parent is related to
 * every child it matches; without one, the relationships are computed outside of the collection.
 */
abstract class Relationship(
    val parentType: String,
    val childType: String,
    private val matchingTest: ((IResource, IResource) -> Boolean)? = null
) : RelationshipDefinition(parentType, childType) {

    open fun computeRelationships(collectionResult: GenericCollectionResult<ExUnoResource, ExUnoRelationship, ExUnoError>): Collection<ExUnoRelationship> {
        val matchingTest = matchingTest ?: return emptyList()
        // Children are read once and reused for every parent.
        val children = collectionResult.getResourcesOfType(childType)

        // Every parent is tested against every child, so 3 parents and 4 children make 12
        // matchingTest calls. One parent may relate to many children.
        return collectionResult.getResourcesOfType(parentType).flatMap { parent ->
            children.filter { child -> matchingTest(parent, child) }.map { child -> toRelationship(parent, child) }
        }
    }
}
