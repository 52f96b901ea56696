/*
 * Supplies small function objects and comparators for this package. Three selectors each read one
 * form of a metric's value. Three comparators order resources by unique id, relationships by their
 * two resource ids and errors by type and message. A generic comparator orders elements by a
 * selected string, and a predicate matches relationships that involve a given resource.
 */
package com.garterel.exuno.result

internal object MetricStringValueSelector : (IMetric) -> String? {
    override fun invoke(metric: IMetric): String? = metric.stringValue
}

internal object MetricNumberValueSelector : (IMetric) -> Number? {
    override fun invoke(metric: IMetric): Number? = metric.numberValue
}

internal object MetricBooleanValueSelector : (IMetric) -> Boolean? {
    override fun invoke(metric: IMetric): Boolean? = metric.booleanValue
}

internal class ResourceIdComparator : Comparator<IResource> by compareBy({ it.uniqueId })

/**
 * Orders by the first resource id and breaks ties with the second.
 */
internal class RelationshipResourceIdComparator :
    Comparator<IRelationship> by compareBy({ it.resourceOneId }, { it.resourceTwoId })

internal class ErrorTypeAndMessageComparator :
    Comparator<IError> by compareBy({ it.type }, { it.message })

internal class StringSelectorComparator<E>(
    private val selector: (E) -> String
) : Comparator<E> {
    // Uses natural String order, which is case-sensitive, so "Zeta" sorts before "alpha".
    override fun compare(a: E, b: E): Int = selector(a).compareTo(selector(b))
}

internal class RelationshipInvolvesResource(private val uniqueId: String) : (IRelationship) -> Boolean {
    /**
     * True when the given id is at either end of the relationship, whatever role it has there.
     */
    override fun invoke(relationship: IRelationship): Boolean =
        relationship.resourceOneId == uniqueId || relationship.resourceTwoId == uniqueId
}

/**
 * A titled section of [GenericCollectionResult.toString]
 */
internal class Section(val name: String, val records: List<String>)
