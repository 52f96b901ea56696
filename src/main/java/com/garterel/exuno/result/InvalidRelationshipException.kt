package com.garterel.exuno.result

/**
 * Thrown in the case that the given roles do not create a valid relationship for the given type
 *
 * @param type The type of relationship
 * @param oneRole The role of the first resource in the relationship
 * @param twoRole The role of the second resource in the relationship
 */
public class InvalidRelationshipException(
    type: IRelationship.Type,
    oneRole: IRelationship.Role,
    twoRole: IRelationship.Role
) : RuntimeException(
    "Provided set of relationship roles $oneRole and $twoRole is not appropriate for $type relationship"
)
