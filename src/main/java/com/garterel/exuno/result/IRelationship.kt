/*
 * Describes a link between two resources by their unique ids, each with a role and a resource
 * type; Type says whether the two are parent and child or companions.
 */
package com.garterel.exuno.result

/**
 * A relationship between two resources of a collection result
 */
interface IRelationship {

    enum class Type { PARENT_CHILD, COMPANIONS }

    enum class Role { PARENT, CHILD, COMPANION }

    val type: Type

    val resourceOneId: String

    val resourceTwoId: String

    val resourceOneRole: Role

    val resourceTwoRole: Role

    val resourceOneType: String

    val resourceTwoType: String

    /**
     * This overloads rather than overrides equals(Any?), so collections that call the Object
     * method do not use it.
     */
    fun equals(other: IRelationship): Boolean

    fun toString(spaces: Int): String
}
