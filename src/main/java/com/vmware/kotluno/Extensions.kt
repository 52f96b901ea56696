/*
 * Adds read-only helpers to result and definition types: relationship endpoints as ordered pairs,
 * and short readable phrases for resources, metrics and definitions that quote their identifier
 * through Repr.repr.
 */
package com.vmware.kotluno

import com.garterel.exuno.definition.IMetricDefinition
import com.garterel.exuno.definition.IResourceDefinition
import com.garterel.exuno.result.IMetric
import com.garterel.exuno.result.IRelationship
import com.garterel.exuno.result.IResource
import com.vmware.reprlib.Repr

/*------------------------------------------------------------*/
/*---------------relationship extensions----------------------*/
/*------------------------------------------------------------*/
val IRelationship.resourceIds: Pair<String, String>
    get() = Pair(resourceOneId, resourceTwoId)

/**
 * Pairs each endpoint ID with its role in the same one/two order as resourceIds, so both pairs
 * line up by position.
 */
val IRelationship.relationshipResources: Pair<RelationshipResource, RelationshipResource>
    get() = Pair(
        RelationshipResource(resourceOneId, resourceOneRole),
        RelationshipResource(resourceTwoId, resourceTwoRole)
    )

/*------------------------------------------------------------*/
/*---------------repr extensions------------------------------*/
/*------------------------------------------------------------*/
fun IResource.repr(): String = "resource with ID ${Repr.repr(uniqueId)}"

fun IMetric.repr(): String {
    // Key is checked before property, so a metric flagged as both reads as a key metric.
    val kind = when {
        isKey -> "key"
        isProperty -> "property"
        else -> "regular"
    }

    return "${kind} metric ${Repr.repr(type)}"
}

fun IMetricDefinition.repr(): String = "metric ${Repr.repr(type)}"

/**
 * Defaults to plural, giving "resources of type" followed by the quoted type.
 */
fun IResourceDefinition.repr(plural: Boolean = true): String {
    val resources = if (plural) "resources" else "resource"
    return "${resources} of type ${Repr.repr(type)}"
}
