package com.garterel.jdbc.core.model

import com.garterel.exuno.result.IResource

/**
 * A [Relationship] where [matchingTest] decides whether a parent resource is related to a child resource.
 */
class CustomRelationship(
    parentType: String,
    childType: String,
    matchingTest: (IResource, IResource) -> Boolean
) : Relationship(parentType, childType, matchingTest)
