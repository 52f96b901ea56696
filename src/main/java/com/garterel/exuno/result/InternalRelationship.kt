package com.garterel.exuno.result

/**
 * A relationship as this library holds it: a parent and a child, or two companions in either order
 */
internal sealed class InternalRelationship {

    data class ParentChild(val parent: RelationshipResource, val child: RelationshipResource) : InternalRelationship()

    class Companions(val one: RelationshipResource, val two: RelationshipResource) : InternalRelationship() {
        /**
         * Order is ignored, so Companions(a, b) equals Companions(b, a). The sum hash is
         * order-independent too, which keeps it consistent with equals.
         */
        override fun equals(other: Any?): Boolean = other is Companions && setOf(one, two) == setOf(other.one, other.two)

        override fun hashCode(): Int = one.hashCode() + two.hashCode()
    }
}

/**
 * A resource taking part in a relationship, by its unique ID and type
 */
internal data class RelationshipResource(val id: String, val type: String) {
    constructor(resource: IResource) : this(resource.uniqueId, resource.type)
}

/**
 * A resource with a role that is not yet checked against the relationship type
 */
internal class UnsafeRelationshipResource(val role: IRelationship.Role, private val type: String, private val id: String) {
    /**
     * The primary constructor takes type before id, the reverse of RelationshipResource.
     */
    constructor(role: IRelationship.Role, resource: IResource) : this(role, resource.type, resource.uniqueId)

    /**
     * The role is dropped; only id and type are kept.
     */
    fun asSafe(): RelationshipResource = RelationshipResource(id, type)
}
