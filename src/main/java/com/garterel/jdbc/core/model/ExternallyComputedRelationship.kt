/*
 * A Relationship between a parent and a child type that adds no members of its own.
 */
package com.garterel.jdbc.core.model

class ExternallyComputedRelationship(
    parentType: String,
    childType: String
) : Relationship(parentType, childType)
