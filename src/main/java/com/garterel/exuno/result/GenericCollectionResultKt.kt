package com.garterel.exuno.result

/**
 * Returns a [Pair] of the first result id to the second.
 *
 * @receiver The relationship
 *
 * @return A [Pair] of the first result id and second
 */
private inline val IRelationship.resourceIds: Pair<String, String> get() {
    // The order follows resource one then two. For parent-child relationships that is parent, then
    // child.
    return resourceOneId to resourceTwoId
}

/**
 * @receiver The relationship
 *
 * @return A set that contains string values representing each resource type
 */
private inline val IRelationship.resourceTypes: Set<String> get() {
    // If both resources share a type, the set holds one element.
    return setOf(resourceOneType, resourceTwoType)
}
