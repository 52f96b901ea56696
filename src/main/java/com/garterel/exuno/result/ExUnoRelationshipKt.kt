package com.garterel.exuno.result

/**
 * Converts the given relationship to an internal universal interpretation of a relationship for this
 * library.
 */
internal fun IRelationship.toInternalRelationship(): InternalRelationship =
    this.type.toInternalRelationship(
        one = UnsafeRelationshipResource(
            role = this.resourceOneRole,
            type = this.resourceOneType,
            id = this.resourceOneId
        ),
        two = UnsafeRelationshipResource(
            role = this.resourceTwoRole,
            type = this.resourceTwoType,
            id = this.resourceTwoId
        )
    )

/**
 * Converts two resources and this [IRelationship.Type] value into an [InternalRelationship]. Essentially
 * a constructor.
 *
 * @receiver The type of relationship these two resources represent
 *
 * @param one The first resource in the relationship
 * @param two The second resource in the relationship
 *
 * @return A well verified set of data representing a relationship between two resources
 *
 * @throws InvalidRelationshipException In the case that the roles of the resources do not fit the relationship type
 */
@Throws(InvalidRelationshipException::class)
internal fun IRelationship.Type.toInternalRelationship(
    one: UnsafeRelationshipResource,
    two: UnsafeRelationshipResource
): InternalRelationship {

    /**
     * A generic exception that can be used in many contexts
     */
    val exception by lazy { InvalidRelationshipException(type = this, oneRole = one.role, twoRole = two.role) }

    // The exception is built lazily, so it is only created when a role pair is rejected.
    return when (this) {
        IRelationship.Type.PARENT_CHILD -> {

            /**
             * The pair of the roles of [one] and [two]
             */
            val oneToTwo = one.role to two.role

            when {
                // Parent is always stored first. The reversed pair on the next branch is swapped
                // to match.
                oneToTwo == (IRelationship.Role.PARENT to IRelationship.Role.CHILD) -> {
                    InternalRelationship.ParentChild(parent = one.asSafe(), child = two.asSafe())
                }
                oneToTwo == (IRelationship.Role.CHILD to IRelationship.Role.PARENT) -> {
                    InternalRelationship.ParentChild(parent = two.asSafe(), child = one.asSafe())
                }
                else -> {
                    // Any other pair is rejected, such as PARENT and PARENT or COMPANION and
                    // CHILD.
                    throw exception
                }
            }
        }
        IRelationship.Type.COMPANIONS -> {
            // Both roles must be COMPANION. The given order is kept unchanged.
            if (one.role == IRelationship.Role.COMPANION && two.role == IRelationship.Role.COMPANION) {
                InternalRelationship.Companions(one = one.asSafe(), two = two.asSafe())
            } else {
                throw exception
            }
        }
    }
}
