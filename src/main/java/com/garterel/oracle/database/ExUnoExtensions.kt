/*
 * Adds helpers to the exuno definition types. One reads the condition text out of a resource
 * limitation; the others look up definitions by type and throw instead of returning null.
 */
package com.garterel.oracle.database

import com.garterel.exuno.definition.ICollectionResultDefinition
import com.garterel.exuno.definition.IMetricDefinition
import com.garterel.exuno.definition.IResourceDefinition
import com.vmware.reprlib.Repr

val IResourceDefinition.collectedWhen: String?
    get() = if (hasLimitation()) {
        // Cuts by length only. For typeLabel "Table" and limitation "Table resources will only be
        // collected when X is on.", it returns "X is on". The prefix text itself is never
        // compared.
        limitation.substring("$typeLabel resources will only be collected when ".length, limitation.length - ".".length)
    } else {
        null
    }

fun ICollectionResultDefinition.safeGetResourceDefinition(type: String): IResourceDefinition {
    // A missing type raises IllegalStateException, with the Repr-quoted type in the message.
    return getResourceDefinition(type) ?: throw IllegalStateException("Could not find ${Repr.repr(type)} definition")
}

fun IResourceDefinition.safeGetMetricDefinition(type: String): IMetricDefinition {
    return getMetricDefinition(type) ?: throw IllegalStateException("Could not find ${Repr.repr(type)} definition")
}
