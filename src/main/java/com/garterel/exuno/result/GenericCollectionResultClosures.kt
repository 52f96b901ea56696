package com.garterel.exuno.result

internal object GenericCollectionResultGetResourcesWithMetricValueClosure : (IMetric) -> String? {
    override fun invoke(metric: IMetric): String? = metric.stringValue
}

internal object GenericCollectionResultGetResourcesWithMetricValueClosure2 : (IMetric) -> Number? {
    override fun invoke(metric: IMetric): Number? = metric.numberValue
}

internal object GenericCollectionResultGetResourcesWithMetricValueClosure3 : (IMetric) -> Boolean? {
    override fun invoke(metric: IMetric): Boolean? = metric.booleanValue
}

internal class GenericCollectionResultClosure : Comparator<IResource> by compareBy({ it.uniqueId })

internal class GenericCollectionResultToStringInlinedSortedObjectsToStringClosure :
    Comparator<IRelationship> by compareBy({ it.resourceOneId }, { it.resourceTwoId })

internal class GenericCollectionResultToStringInlinedSortedObjectsToStringClosure2 :
    Comparator<IError> by compareBy({ it.type }, { it.message })

internal class GenericCollectionResultSortedObjectsToStringInlinedSortedByClosure<E>(
    private val selector: (E) -> String
) : Comparator<E> {
    override fun compare(a: E, b: E): Int = selector(a).compareTo(selector(b))
}

internal class GenericCollectionResultRemoveRelationshipsClosure(private val uniqueId: String) : (IRelationship) -> Boolean {
    override fun invoke(relationship: IRelationship): Boolean =
        relationship.resourceOneId == uniqueId || relationship.resourceTwoId == uniqueId
}

/**
 * A titled section of [GenericCollectionResult.toString]
 */
internal class Section(val name: String, val records: List<String>)
