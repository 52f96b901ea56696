/*
 * Wraps an InternalRelationship, either ParentChild or Companions, that one of the constructors
 * builds, and derives every public property from that value. Each public constructor rejects null
 * arguments with IllegalArgumentException before it builds anything. The role-taking and
 * IRelationship-taking constructors go through toInternalRelationship, which checks the roles
 * against the type and may throw InvalidRelationshipException. Equality and hashing both use the
 * internal value, so two relationships match when their converted forms match.
 */
package com.garterel.exuno.result

import com.garterel.exuno.common.indent

/**
 * A relationship between two resources
 */
public open class ExUnoRelationship : IRelationship {

    /**
     * The underlying data representing this relationship
     */
    private val internalRelationship: InternalRelationship

    /**
     * @throws IllegalArgumentException If [type], [resourceOne], [resourceTwo], [resourceOneRole] or [resourceTwoRole] is null
     * @throws InvalidRelationshipException If [resourceOneRole] or [resourceTwoRole] is not valid for given [type]
     */
    @Deprecated(
        message = "Please use ExUnoRelationship(IRelationship.Type?, IResource?, IResource?)",
        replaceWith = ReplaceWith("ExUnoRelationship(type, resourceOne, resourceTwo)")
    )
    /**
     * The type decides which role pairs are accepted; for PARENT_CHILD a CHILD then PARENT pair is
     * swapped so the parent is stored first, and any other pairing throws
     * InvalidRelationshipException.
     */
    public constructor(
        type: IRelationship.Type?,
        resourceOne: IResource?,
        resourceOneRole: IRelationship.Role?,
        resourceTwo: IResource?,
        resourceTwoRole: IRelationship.Role?
    ) {
        // All five arguments are checked together, so no partially built relationship can exist.
        if (type == null || resourceOne == null || resourceTwo == null || resourceOneRole == null || resourceTwoRole == null) {
            throw IllegalArgumentException("Constructor must not include any null parameters.")
        }
        this.internalRelationship = type.toInternalRelationship(
            one = UnsafeRelationshipResource(
                role = resourceOneRole,
                resource = resourceOne
            ),
            two = UnsafeRelationshipResource(
                role = resourceTwoRole,
                resource = resourceTwo
            )
        )
    }

    /**
     * @throws IllegalArgumentException If [type], [parentOrCompanionResource] or [childOrCompanionResource] is null
     */
    public constructor(
        type: IRelationship.Type?,
        parentOrCompanionResource: IResource?,
        childOrCompanionResource: IResource?
    ) {
        if (type == null || parentOrCompanionResource == null || childOrCompanionResource == null) {
            throw IllegalArgumentException("Constructor must not include any null parameters.")
        }
        // Roles are never passed here; they follow from the type, so for PARENT_CHILD the first
        // resource always becomes the parent, while COMPANIONS keeps the given order.
        val one = RelationshipResource(parentOrCompanionResource)
        val two = RelationshipResource(childOrCompanionResource)
        internalRelationship = when (type) {
            IRelationship.Type.PARENT_CHILD -> InternalRelationship.ParentChild(one, two)
            IRelationship.Type.COMPANIONS -> InternalRelationship.Companions(one, two)
        }
    }

    /**
     * @throws IllegalArgumentException If [parentResource] or [childResource] is null
     */
    public constructor(parentResource: IResource?, childResource: IResource?) {
        if (parentResource == null || childResource == null) {
            throw IllegalArgumentException("Constructor must not include any null parameters.")
        }
        // This form always builds a parent-child relationship with the arguments in parent, child
        // order.
        this.internalRelationship = InternalRelationship.ParentChild(
            parent = RelationshipResource(parentResource),
            child = RelationshipResource(childResource)
        )
    }

    /**
     * @throws IllegalArgumentException If [relationship] is null
     */
    public constructor(relationship: IRelationship?) {
        if (relationship == null) {
            throw IllegalArgumentException("Constructor must not include any null parameters.")
        }

        // Conversion reads the other relationship's roles, types and ids, so one whose roles do
        // not fit its type throws InvalidRelationshipException here.
        this.internalRelationship = relationship.toInternalRelationship()
    }

    internal constructor(
        internalRelationship: InternalRelationship
    ) {
        // No null or role check happens here; the caller passes an already built value.
        this.internalRelationship = internalRelationship
    }

    override val type: IRelationship.Type
        get() = when (internalRelationship) {
            is InternalRelationship.ParentChild -> IRelationship.Type.PARENT_CHILD
            is InternalRelationship.Companions -> IRelationship.Type.COMPANIONS
        }

    override val resourceOneId: String
        get() = one.id

    /**
     * Roles are not stored but read from the variant, so resource one of a parent-child
     * relationship is always reported as PARENT.
     */
    override val resourceOneRole: IRelationship.Role
        get() = when (internalRelationship) {
            is InternalRelationship.ParentChild -> IRelationship.Role.PARENT
            is InternalRelationship.Companions -> IRelationship.Role.COMPANION
        }

    override val resourceTwoId: String
        get() = two.id

    override val resourceTwoRole: IRelationship.Role
        get() = when (internalRelationship) {
            is InternalRelationship.ParentChild -> IRelationship.Role.CHILD
            is InternalRelationship.Companions -> IRelationship.Role.COMPANION
        }

    override val resourceOneType: String
        get() = one.type

    override val resourceTwoType: String
        get() = two.type

    /**
     * Resource one is the parent for ParentChild and the first companion for Companions; the other
     * getters all read ids and types through this and two.
     */
    private val one: RelationshipResource
        get() {
            return when (val r = internalRelationship) {
                is InternalRelationship.ParentChild -> r.parent
                is InternalRelationship.Companions -> r.one
            }
        }

    private val two: RelationshipResource
        get() {
            return when (val r = internalRelationship) {
                is InternalRelationship.ParentChild -> r.child
                is InternalRelationship.Companions -> r.two
            }
        }

    /**
     * Returns `true` if [other] describes the same relationship as this one.
     */
    override fun equals(other: IRelationship): Boolean {
        // The other relationship is converted first, so a CHILD then PARENT description equals the
        // PARENT then CHILD one with the resources swapped; conversion can throw
        // InvalidRelationshipException if the other's roles do not fit its type.
        return internalRelationship == other.toInternalRelationship()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any IRelationship, not only an ExUnoRelationship, is compared through the typed
        // overload.
        if (other is IRelationship) return this.equals(other)
        return false
    }

    override fun hashCode(): Int {
        // Hashing uses the same value that equals compares.
        return internalRelationship.hashCode()
    }

    override fun toString(): String {
        return toString(spaces = 0)
    }

    /**
     * Builds a printable description of this relationship, each line indented by [spaces]
     *
     * @param spaces The amount of indentation from the left of the terminal
     *
     * @return A printable string
     */
    override fun toString(spaces: Int): String {
        val indent = indent(spaces = spaces)
        // This produces three lines, each prefixed with indent(spaces): the type followed by "
        // Relationship", then one line per resource with four more spaces, the role and the id;
        // for example, a PARENT role with id a gives "    PARENT: a".
        return (listOf("$type Relationship") + listOf(
            resourceOneRole to one.id,
            resourceTwoRole to two.id,
        ).map { (role, id) -> "    $role: $id" }).joinToString(separator = "\n") { indent + it }
    }
}
