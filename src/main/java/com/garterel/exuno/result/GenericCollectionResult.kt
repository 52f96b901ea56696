package com.garterel.exuno.result

import com.garterel.exuno.common.ExUnoErrorCategory
import com.garterel.exuno.common.ExUnoErrorSeverity
import com.garterel.exuno.common.ToStringUtils
import com.garterel.exuno.logging.ExUnoLogger
import java.util.TreeSet

/**
 * This class is for reading data from the result of a data collection.
 *
 * Here, we store Resources and organized sets of Relationships between them.
 * We also store Errors, both within the Collection outcome and Resource-specific errors.
 */
@Suppress("TooManyFunctions")
open class GenericCollectionResult<GenericResource: IResource, GenericRelationship: IRelationship, GenericError: IError>(
    resources: Collection<GenericResource> = emptyList(),
    relationships: Collection<GenericRelationship> = emptyList(),
    errors: Collection<GenericError> = emptyList()
): ICollectionResult {
    /** This maps Resource instances by their Unique ID. */
    private val resourcesById = mutableMapOf<String, GenericResource>()

    /** This maps Resource instances by their Type. */
    private val resourcesByType = mutableMapOf<String, MutableList<GenericResource>>()

    /** This tracks all Errors. Tracking them here ensures they exist in a single list. */
    private val errors = mutableListOf<GenericError>()

    /** This organizes Errors by their unique type */
    private val errorsByType = mutableMapOf<String, MutableList<GenericError>>()

    /** This organizes Errors by their Category */
    private val errorsByCategory = mutableMapOf<ExUnoErrorCategory, MutableList<GenericError>>()

    /** This tracks all GenericRelationships. Tracking them here ensures they exist in a single list. */
    private val relationships = mutableListOf<GenericRelationship>()

    /**
     * This maps each Resource's Unique ID to the other Resources they have a GenericRelationship with,
     * and stores a reference to that GenericRelationship.
     *
     * For example, if Resource `A` had two GenericRelationships:
     *      `A` is the parent of `B`
     *      `A` is a companion of `C`
     *
     * Then this would be a Map with the following structure:
     * (
     *      "A" to ( "B" to (A -> B), "C" to (A -> C) ),
     *      "B" to ( "A" to (A -> B) ),
     *      "C" to ( "A" to (A -> C) )
     * )
     */
    private val relationshipsById = mutableMapOf<String, MutableMap<String, GenericRelationship>>()

    /**
     * Resources must be added before relationships, because addRelationship rejects any
     * relationship whose two resources are not already present. Errors do not depend on either, so
     * they go last.
     */
    init {
        ExUnoLogger.trace("Initializing GenericCollectionResult")
        resources.forEach { addResource(it) }
        relationships.forEach { addRelationship(it) }
        errors.forEach { addError(it) }
    }

    override fun hasResourceType(resourceType: String): Boolean {
        return resourcesByType.containsKey(resourceType)
    }

    /**
     * This returns a sorted copy, so changes to it do not affect the result.
     */
    override fun getResourceTypes(): TreeSet<String> {
        return TreeSet(resourcesByType.keys)
    }

    override fun getResourceById(uniqueId: String) : IResource? {
        return getGenericResourceById(uniqueId)
    }

    override fun hasResource(uniqueId: String) : Boolean {
        return resourcesById.containsKey(uniqueId)
    }

    /**
     * The getters returning ArrayList give fresh copies, so callers may change them without
     * touching the internal indexes.
     */
    override fun getResources(): ArrayList<IResource> {
        return ArrayList(resourcesById.values)
    }

    override fun getResourcesOfType(resourceType: String): ArrayList<IResource> {
        return ArrayList(getGenericResourcesOfType(resourceType))
    }

    override fun getResourcesWithMetricType(resourceType: String, metricType: String): ArrayList<IResource> {
        return resourcesByType
            .getOrDefault(resourceType, arrayListOf())
            .filterTo(arrayListOf()) { resource -> resource.hasMetric(metricType) }
    }

    override fun getResourcesWithMetricTypes(resourceType: String, vararg metricTypes: String): ArrayList<IResource> {
        return getResourcesWithMetricTypes(resourceType, metricTypes.asList())
    }

    /**
     * If metricTypes is empty, all() is true, so every resource of the given type is returned.
     */
    override fun getResourcesWithMetricTypes(resourceType: String, metricTypes: Collection<String>): ArrayList<IResource> {
        return resourcesByType
            .getOrDefault(resourceType, arrayListOf())
            .filterTo(arrayListOf()) { resource ->
                metricTypes
                    .all { metricType ->
                        resource.hasMetric(metricType).also { found ->
                            if (!found) ExUnoLogger.trace { "Resource does not contain Metric of type: $metricType\n${resource.getUniqueId()}" }
                        }
                    }.also { all ->
                        if (all) {
                            ExUnoLogger.trace { "Resource contains all specified Metric types: ${resource.getUniqueId()}" }
                        }
                    }
            }
    }

    override fun getResourcesWithMetricValue(resourceType: String, metricType: String, metricValue: String): ArrayList<IResource> {
        return getResourcesWithMetricValue(resourceType, metricType, metricValue, MetricStringValueSelector)
    }

    override fun getResourcesWithMetricValue(resourceType: String, metricType: String, metricValue: Number): ArrayList<IResource> {
        return getResourcesWithMetricValue(resourceType, metricType, metricValue, MetricNumberValueSelector)
    }

    override fun getResourcesWithMetricValue(resourceType: String, metricType: String, metricValue: Boolean?): ArrayList<IResource> {
        return getResourcesWithMetricValue(resourceType, metricType, metricValue, MetricBooleanValueSelector)
    }

    /**
     * A resource without the metric yields null, which the elvis turns into false. So a null
     * Boolean value never matches a missing metric, only a metric whose selected value is null.
     */
    private fun <T> getResourcesWithMetricValue(resourceType: String, metricType: String, metricValue: T, getMetricValue: (IMetric) -> T): ArrayList<IResource> {
        return resourcesByType
            .getOrDefault(resourceType, arrayListOf())
            .filterTo(arrayListOf()) { resource ->
                resource.getMetric(metricType)
                    ?.let { metric -> getMetricValue(metric) == metricValue }
                    .also { valueFound ->
                        if (valueFound == true) {
                            ExUnoLogger.trace { "Resource contains '$metricType' Metric with value: $metricValue" }
                        }
                    }
                    ?: false
            }
    }

    override fun getRelationships(): ArrayList<IRelationship> {
        return ArrayList(relationships)
    }

    override fun getRelationships(resourceId: String): ArrayList<IRelationship> {
        return ArrayList(getGenericRelationships(resourceId))
    }

    override fun getRelationship(resourceOneId: String, resourceTwoId: String): IRelationship? {
        return getGenericRelationship(resourceOneId, resourceTwoId)
    }

    override fun getRelationships(resourceId: String, relationshipType: IRelationship.Type): ArrayList<IRelationship> {
        val retval = ArrayList<IRelationship>()
        // An unknown resource ID gives an empty list.
        relationshipsById[resourceId]?.let { map ->
            map.values
                .filterTo(retval) { it.type == relationshipType }
        }
        return retval
    }

    override fun getRelationshipsWithType(resourceType: String): ArrayList<IRelationship> {
        // This scans every relationship, matching the type on either side.
        return relationships
            .filterTo(arrayListOf()) { it.resourceOneType == resourceType || it.resourceTwoType == resourceType }
    }

    override fun getRelationshipsBetweenTypes(resourceTypeOne: String, resourceTypeTwo: String): ArrayList<IRelationship> {
        // Comparing sets makes the order of the two types irrelevant. If both types are the same,
        // the set has one element, so only relationships with that type on both sides match.
        val desiredResourceTypes = setOf(resourceTypeOne, resourceTypeTwo)
        return relationships
            .filterTo(arrayListOf()) { setOf(it.resourceOneType, it.resourceTwoType) == desiredResourceTypes }
    }

    override fun getRelationshipsToType(resourceId: String, resourceType: String): ArrayList<IRelationship> {
        // This filters on the type of the related resource, not of resourceId itself. getOrDefault
        // does not insert an entry for an unknown ID, and the result is empty for one.
        return relationshipsById
            .getOrDefault(resourceId, mutableMapOf())
            .filterKeys { resourcesById[it]?.getType() == resourceType }
            .let { ArrayList(it.values) }
    }

    /**
     * This returns a list of IResources that the given Resource is a parent of.
     *
     * So if this Resource Unique ID is parent of Resources `A` and `B`, then
     * those two Resources will be in the returned list.
     *
     * @param resourceId The Unique ID of the Resource to get children of.
     */
    override fun getChildrenOf(resourceId: String) : ArrayList<IResource> {
        return getResourcesRelatedTo(resourceId, IRelationship.Role.CHILD)
    }

    override fun getChildrenOf(resourceId: String, resourceType: String): ArrayList<IResource> {
        return getResourcesRelatedTo(resourceId, resourceType, IRelationship.Role.CHILD)
    }

    /**
     * This returns a list of IResources that the given Resource is a child of.
     *
     * So if this Resource Unique ID is child of Resources `A` and `B`, then
     * those two Resources will be in the returned list.
     *
     * @param resourceId The Unique ID of the Resource to get parents of.
     */
    override fun getParentsOf(resourceId: String) : ArrayList<IResource> {
        return getResourcesRelatedTo(resourceId, IRelationship.Role.PARENT)
    }

    override fun getParentsOf(resourceId: String, resourceType: String): ArrayList<IResource> {
        return getResourcesRelatedTo(resourceId, resourceType, IRelationship.Role.PARENT)
    }

    /**
     * This returns a list of Resources that has a companion relationship with the
     * given Resource Unique ID.
     *
     * @param resourceId The Unique ID to get companions of.
     */
    override fun getCompanionsOf(resourceId: String) : ArrayList<IResource> {
        return getResourcesRelatedTo(resourceId, IRelationship.Role.COMPANION)
    }

    override fun getCompanionsOf(resourceId: String, resourceType: String): ArrayList<IResource> {
        return getResourcesRelatedTo(resourceId, resourceType, IRelationship.Role.COMPANION)
    }

    /**
     * This returns a `List` of Resources which have a GenericRelationship with the Resource
     * with the input Unique ID, in which they hold the role "inRole."
     *
     * For example, if a parent Resource `A` is getting its `children`,
     * then "inRole" is `CHILD`.
     *
     * @param resourceId The unique ID of the Resource to get related Resources of.
     * @param inRole The Role the related Resources hold in the GenericRelationships.
     */
    private fun getResourcesRelatedTo(resourceId: String, inRole: IRelationship.Role): ArrayList<IResource> {
        // The role checked is the one held by the other resource, not by resourceId. Related IDs
        // with no stored resource are skipped.
        return getRelationships(resourceId).fold(arrayListOf()) { destination, relationship ->
            val resource: IResource? =
                when {
                    relationship.resourceOneId == resourceId && relationship.resourceTwoRole == inRole ->
                        resourcesById[relationship.resourceTwoId]
                    relationship.resourceTwoId == resourceId && relationship.resourceOneRole == inRole ->
                        resourcesById[relationship.resourceOneId]
                    else -> null
                }
            resource?.let { destination.add(it) }
            destination
        }
    }

    /**
     * This returns a `List` of Resources of the given type which have a GenericRelationship
     * with the Resource with the input Unique ID, in which they hold the role "inRole."
     *
     * @param resourceId The unique ID of the Resource to get related Resources of.
     * @param resourceType The type of the desired Resources.
     * @param inRole The Role the related Resources hold in the GenericRelationships.
     */
    private fun getResourcesRelatedTo(resourceId: String, resourceType: String, inRole: IRelationship.Role): ArrayList<IResource> {
        return getResourcesRelatedTo(resourceId, inRole)
            .filterTo(arrayListOf()) { resource -> resource.getType() == resourceType }
    }

    /**
     * This checks to see if the Resource identified by the given Resource ID has
     * any defined GenericRelationships.
     *
     * @param resourceId The Unique ID of a Resource.
     */
    override fun hasRelationship(resourceId: String): Boolean {
        return relationshipsById.containsKey(resourceId)
    }

    /**
     * This checks to see if two Resources are related, by their Unique IDs.
     *
     * @param resourceOneId The Unique ID of one Resource in the GenericRelationship.
     * @param resourceTwoId The Unique ID of one Resource in the GenericRelationship.
     */
    override fun hasRelationship(resourceOneId: String, resourceTwoId: String): Boolean {
        // This gives the same answer in either argument order, because addRelationship indexes
        // both directions.
        return relationshipsById[resourceOneId]?.containsKey(resourceTwoId) ?: false
    }

    /**
     * This looks up the stored relationship by the given ID pair, in either order, then compares
     * it with equals. A different relationship between the same pair gives false.
     */
    override fun hasRelationship(relationship: IRelationship): Boolean {
        val resourceOneId = relationship.resourceOneId
        val resourceTwoId = relationship.resourceTwoId
        val localRelationship = getRelationship(resourceOneId, resourceTwoId)
        return localRelationship?.equals(relationship) ?: false
    }

    /**
     * This gets the `List` of Collection Errors for this Collection.
     *
     * Every Collection Result should have zero or more errors, if any issues
     * occurred during the metric collection.  This should always be the only
     * place Collection Errors are stored.
     */
    override fun getErrors(): ArrayList<IError> {
        return ArrayList(errors)
    }

    /**
     * This gets the `List` of Errors of the designated Type.
     */
    override fun getErrorsOfType(errorType: String): ArrayList<IError> {
        return ArrayList(getGenericErrorsOfType(errorType))
    }

    override fun getErrorsOfCategory(errorCategory: ExUnoErrorCategory): ArrayList<IError> {
        return ArrayList(getGenericErrorsOfCategory(errorCategory))
    }

    /**
     * This indicates whether or not any errors were encountered (in general).
     *
     * By default, this is synonymous with `hasErrorsOfAtLeast(ExUnoErrorSeverity.STANDARD)`.
     */
    override fun hasError() = hasErrorsOfAtLeast(ExUnoErrorSeverity.STANDARD)

    /**
     * This indicates whether or not any critical or fatal errors were encountered.
     *
     * By default, this is synonymous with `hasErrorsOfAtLeast(ExUnoErrorSeverity.CRITICAL)`.
     */
    override fun hasCriticalError() = hasErrorsOfAtLeast(ExUnoErrorSeverity.CRITICAL)

    /**
     * This indicates whether or not any fatal errors were encountered.
     *
     * By default, this is synonymous with `hasErrorsOfAtLeast(ExUnoErrorSeverity.FATAL)`.
     */
    override fun hasFatalError() = hasErrorsOfAtLeast(ExUnoErrorSeverity.FATAL)

    /**
     * Severities are compared by levelValue, so any error at or above the threshold counts. For
     * example, a CRITICAL error makes both hasError and hasCriticalError true.
     */
    private fun hasErrorsOfAtLeast(severityLevel: ExUnoErrorSeverity): Boolean {
        return errors.any { it.getSeverity().levelValue >= severityLevel.levelValue }
    }

    /**
     * This indicates whether or not any errors with the `UNDEFINED` category
     * are in this `GenericCollectionResult`.
     */
    override fun hasUndefinedError() = errors.any { it.getCategory() == ExUnoErrorCategory.UNDEFINED }

    /** This provides a short descriptive summary of the Resources, GenericRelationships, and Errors in the Collection Result. */
    override fun toString(): String {
        // A section is only added when it has entries. Resources are listed type by type in sorted
        // type order, and by the ID comparator within each type.
        val sections = ArrayList<Section>()

        if (getResources().any()) {
            sections.add(Section("Resources", getResourceTypes()
                .flatMap { type -> getResourcesOfType(type)
                    .sortedWith(ResourceIdComparator())
                    .map { it.toString() }
                }
            ))
        }

        if (relationships.any()) {
            sections.add(Section("Relationships", relationships
                .sortedWith(RelationshipResourceIdComparator())
                .map { it.toString() }
            ))
        }

        if (errors.any()) {
            sections.add(Section("Errors", errors
                .sortedWith(ErrorTypeAndMessageComparator())
                .map { it.toString() }
            ))
        }

        val header = listOf(ToStringUtils.fullHeader("Collection Result"))
        val body =
            sections.flatMap { section ->
                listOf(ToStringUtils.sectionHeader(section.name)) + section.records
            }

        // The header and every section header and record are separated by a blank line.
        return (header + body).joinToString("\n\n")
    }

    /**
     * This sorts the entities by the selector and formats each one as a String.
     */
    private fun <E> sortedObjectsToString(entities: List<E>, selector: (E) -> String, format: (E) -> String): List<String> {
        return entities
            .sortedWith(StringSelectorComparator(selector))
            .map(format)
    }

    /**
     * This compares the collected data with another `ICollectionResult`.
     *
     * If the two contain the exact same Resources (same minor timestamps and Metrics etc.),
     * the same "Collection" Errors (Errors associated with the collection process as opposed to specific Resource Errors),
     * and the same GenericRelationships between those Resources, then this will return `true`.
     *
     * Otherwise, this will return `false`.
     */
    override fun equals(other: ICollectionResult): Boolean {
        ExUnoLogger.trace("Comparing CollectionResults")

        // The count check comes first, so the loop below only has to prove every local resource
        // exists in the other result. With equal counts, that makes the ID sets identical.
        if (getResources().size != other.getResources().size) {
            ExUnoLogger.trace("Other CollectionResult has a different number of Resources")
            return false
        }
        getResources().forEach { resource ->
            if (!other.hasResource(resource.getUniqueId())) {
                ExUnoLogger.trace { "Other CollectionResult does not have Resource: ${resource.getUniqueId()}" }
                return false
            }
            if (!resource.equals(other.getResourceById(resource.getUniqueId()))) {
                ExUnoLogger.trace { "Resource is different in other CollectionResult: ${resource.getUniqueId()}" }
                return false
            }
        }

        if (relationships.size != other.getRelationships().size) {
            ExUnoLogger.trace("Other CollectionResult has a different number of Relationships")
            return false
        }
        // Relationships are checked in both directions. Each side's relationships must be found in
        // the other and be equal by ID pair and by equals.
        getRelationships().forEach { relationship ->
            if (!other.hasRelationship(relationship)) {
                ExUnoLogger.trace { "Other CollectionResult does not contain Relationship: $relationship" }
                return false
            }
        }
        other.getRelationships().forEach { relationship ->
            if (!hasRelationship(relationship)) {
                ExUnoLogger.trace { "Other CollectionResult has additional Relationship: $relationship" }
                return false
            }
        }

        if (errors.size != other.getErrors().size) {
            ExUnoLogger.trace("Other CollectionResult has a different number of Collection Errors")
            return false
        }
        // Errors are compared as (type, toString) pairs rather than by equals. Every pair from the
        // other result must appear among this result's pairs, and the counts must already match.
        val mappedErrors = errors.map { error -> Pair(error.getType(), error.toString()) }
        val mappedOther = other.getErrors().map { error -> Pair(error.getType(), error.toString()) }
        if (!mappedErrors.containsAll(mappedOther)) {
            ExUnoLogger.trace("Other CollectionResult has a different set of Collection Errors")
            return false
        }

        ExUnoLogger.trace("Other CollectionResult is the same!")
        return true
    }

    /**
     * Any ICollectionResult implementation can compare equal to this one. The comparison goes
     * through the content-based overload, not through class identity.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is ICollectionResult -> this.equals(other)
            else -> false
        }
    }

    /**
     * This hashes only the set of resource IDs. Equal results always hold the same resource IDs,
     * because sizes match and every ID here is found in the other, so equal results get equal
     * hashes. The hash changes whenever a resource is added or removed.
     */
    override fun hashCode(): Int = resourcesById.keys.hashCode()

    /**
     * This creates a copy of the `ICollectionResult`, but all Resources will have the specified `IMetric` added.
     *
     * @param contextName The Metric Type of the Metric to add.
     * @param contextValue The value to apply to the Metric being added.
     */
    override fun withContext(contextName: String, contextValue: String): ICollectionResult {
        // The context name is used as both the metric type and its label.
        return withContexts(ExUnoMetric.makeStringKey(contextName, contextName, contextValue))
    }

    /**
     * This creates a copy of the `ICollectionResult`, but all Resources will have the specified `IMetric` added.
     *
     * @param metric The Metric to copy to all Resources.
     */
    override fun withContext(metric: IMetric): ICollectionResult {
        // The metric is always recreated as a string key metric from its type, label and string
        // value, even if it is already a key metric.
        return withContexts(ExUnoMetric.makeStringKey(metric.getType(), metric.getTypeLabel(), metric.getStringValue()))
    }

    /**
     * This creates a copy of the `ICollectionResult`, but all Resources will have the specified Key Metrics added.
     */

    override fun withContexts(
        contextName1: String, contextValue1: String,
        contextName2: String, contextValue2: String
    ): ICollectionResult {
        return withContexts(listOf(
            ExUnoMetric.makeStringKey(contextName1, contextName1, contextValue1),
            ExUnoMetric.makeStringKey(contextName2, contextName2, contextValue2)
        ))
    }

    override fun withContexts(
        contextName1: String, contextValue1: String,
        contextName2: String, contextValue2: String,
        contextName3: String, contextValue3: String
    ): ICollectionResult {
        return withContexts(listOf(
            ExUnoMetric.makeStringKey(contextName1, contextName1, contextValue1),
            ExUnoMetric.makeStringKey(contextName2, contextName2, contextValue2),
            ExUnoMetric.makeStringKey(contextName3, contextName3, contextValue3)
        ))
    }

    override fun withContexts(
        contextName1: String, contextValue1: String,
        contextName2: String, contextValue2: String,
        contextName3: String, contextValue3: String,
        contextName4: String, contextValue4: String
    ): ICollectionResult {
        return withContexts(listOf(
            ExUnoMetric.makeStringKey(contextName1, contextName1, contextValue1),
            ExUnoMetric.makeStringKey(contextName2, contextName2, contextValue2),
            ExUnoMetric.makeStringKey(contextName3, contextName3, contextValue3),
            ExUnoMetric.makeStringKey(contextName4, contextName4, contextValue4)
        ))
    }

    override fun withContexts(
        contextName1: String, contextValue1: String,
        contextName2: String, contextValue2: String,
        contextName3: String, contextValue3: String,
        contextName4: String, contextValue4: String,
        contextName5: String, contextValue5: String
    ): ICollectionResult {
        return withContexts(listOf(
            ExUnoMetric.makeStringKey(contextName1, contextName1, contextValue1),
            ExUnoMetric.makeStringKey(contextName2, contextName2, contextValue2),
            ExUnoMetric.makeStringKey(contextName3, contextName3, contextValue3),
            ExUnoMetric.makeStringKey(contextName4, contextName4, contextValue4),
            ExUnoMetric.makeStringKey(contextName5, contextName5, contextValue5)
        ))
    }

    /**
     * This creates a copy of this Collection Result with the input Metrics added.
     *
     * @param metrics The collection of metrics to add to all included Resources.
     */
    override fun withContexts(vararg metrics: IMetric): ICollectionResult {
        return withContexts(metrics.asList())
    }

    /**
     * This creates a copy of this Collection Result with the input Metrics added.
     *
     * @param contexts All Metrics added to the Collection should be marked as Key Metrics,
     * but anything that is not will be recreated as a Key Metric.
     */
    private fun withContexts(contexts: Iterable<IMetric>): ICollectionResult {
        // This builds a new result. Resources are recreated with the contexts added to their
        // metrics, and relationships are rebuilt to point at the new resource objects. Errors are
        // carried over as they are.
        val result = GenericCollectionResult<IResource, IRelationship, IError>()
        val resourceIdMap = mutableMapOf<String, IResource>()

        // Contexts that are not key metrics are recreated as string key metrics with the same
        // type, label and string value. Key metrics are used as they are.
        val adjustedContexts = contexts.map { context ->
            if (context.isKey()) {
                return@map context
            } else {
                ExUnoLogger.trace { "Context ${context.getType()} is not marked as " +
                "a Key Metric.  Recreating as a key metric." }
                return@map ExUnoMetric.makeStringKey(
                    context.getType(),
                    context.getTypeLabel(),
                    context.getStringValue()
                )
            }
        }
        getResources().forEach { originalResource ->
            val metricsWithContext = originalResource.getMetrics()
                .also { it.addAll(adjustedContexts) }
            val updatedResource = ExUnoResource(
                originalResource.getType(),
                originalResource.getTypeLabel(),
                originalResource.getName(),
                metricsWithContext,
                originalResource.getEvents()
            )
            // This maps each original unique ID to its new resource, so the relationship ends
            // below can be rebound by their original IDs.
            resourceIdMap[originalResource.getUniqueId()] = updatedResource
            result.addResource(updatedResource)
        }

        relationships.forEach { originalRelationship ->
            val originalInternalRelationship: InternalRelationship
            try {
                // A relationship that cannot become an InternalRelationship is logged and left out
                // of the copy, and the rest are still copied.
                originalInternalRelationship = originalRelationship.toInternalRelationship()
            } catch (e: InvalidRelationshipException) {
                ExUnoLogger.error(e) { "Cannot copy invalid relationship: $originalRelationship" }
                return@forEach
            }
            val relationship2 = when (originalInternalRelationship) {
                is InternalRelationship.ParentChild ->
                    ExUnoRelationship(
                        InternalRelationship.ParentChild(
                            newResourceFor(resourceIdMap, originalInternalRelationship.parent),
                            newResourceFor(resourceIdMap, originalInternalRelationship.child)
                        )
                    )
                is InternalRelationship.Companions ->
                    ExUnoRelationship(
                        InternalRelationship.Companions(
                            newResourceFor(resourceIdMap, originalInternalRelationship.one),
                            newResourceFor(resourceIdMap, originalInternalRelationship.two)
                        )
                    )
            }

            result.addRelationship(relationship2)
        }

        getErrors()
            .forEach { result.addError(it) }

        return result
    }

    private fun newResourceFor(resourceIdMap: Map<String, IResource>, originalResource: RelationshipResource): RelationshipResource {
        // getValue throws NoSuchElementException if the ID is absent. Ends are expected to be
        // present because addRelationship only stores relationships whose resources are already in
        // this result.
        return RelationshipResource(resourceIdMap.getValue(originalResource.id))
    }

    /**
     * This attempts to add an IResource to this result.
     *
     * No resource will be added if this `GenericCollectionResult` already contains
     * a Resource with the same Unique ID.
     *
     * @param resource The `IResource` to add to this `GenericCollectionResult`.
     */
    fun addResource(resource: GenericResource) {
        val uniqueId = resource.getUniqueId()
        if (hasResource(uniqueId)) {
            ExUnoLogger.warn { "Resource cannot be added because a Resource with Unique ID '${resource.getUniqueId()}' already exists." }
            return
        }
        ExUnoLogger.trace { "Adding Resource: ${resource.getUniqueId()}" }
        resourcesById[uniqueId] = resource
        resourcesByType.getOrPut(resource.getType()) { mutableListOf() }
            .apply { add(resource) }
    }

    /**
     * This attempts to add an IRelationship to this result.
     *
     * A GenericRelationship will not be added if either of the relevant Resources does
     * not exist in this result, or if there is already a GenericRelationship defined
     * between these two Resources.
     *
     * All Resources must be added individually before adding any GenericRelationships between them.
     *
     * @param relationship The GenericRelationship to add.
     */
    fun addRelationship(relationship: GenericRelationship) {
        ExUnoLogger.trace { "Adding Relationship: $relationship" }
        val ids = relationship.let { listOf(it.resourceOneId, it.resourceTwoId) }
        // The duplicate check looks only at the ID pair, in either direction. A second
        // relationship between the same two resources is therefore rejected even if its type or
        // roles differ.
        if (hasRelationship(ids[0], ids[1])) {
            ExUnoLogger.warn { "A Relationship between " +
            "'${ids[0]}' and '${ids[1]}' cannot be added because one is already defined." }
            return
        }
        // Both ends must already be resources of this result. If either is missing, nothing is
        // written to the flat list or the index.
        ids.forEach { id ->
            if (!hasResource(id)) {
                ExUnoLogger.warn { "Relationships cannot be added because a Resource with id '$id' is not found in this Collection Result." }
                return
            }
        }
        // The flat list and the two index entries are only written once both checks have passed,
        // so they stay in step.
        relationships.add(relationship)
        // Each relationship is indexed under both of its resource IDs, each pointing at the other.
        // At index 0 the entry is one -> two, and at index 1 it is two -> one. That is why lookups
        // by ID pair work in either order.
        ids.forEachIndexed { index, id ->
            ids[1 - index]
                .let { relatedId ->
                    relationshipsById
                        .getOrPut(id) { mutableMapOf() }
                        .put(relatedId, relationship)
                }
        }
    }

    /**
     * This adds a Collection Error to this result.
     *
     * An Error equal to one already added is not allowed.
     *
     * @param error The Error to write to this collection.
     */
    fun addError(error: GenericError) {
        // Duplicates are found with equals. A rejected error is logged at error level and is not
        // indexed.
        if (errors.contains(error)) {
            ExUnoLogger.error { "Error cannot be added because an identical Error of type '${error.getTypeLabel()}' and category '${error.getCategory()}' already exists." }
            return
        } else {
            ExUnoLogger.debug { "Adding Error: ${error.getType()}" }
            errors.add(error)
            // An accepted error is indexed by type and by category too, so the list and both maps
            // always hold the same errors.
            errorsByType.getOrPut(error.getType()) { mutableListOf() }.apply { add(error) }
            errorsByCategory.getOrPut(error.getCategory()) { mutableListOf() }.apply { add(error) }
        }
    }

    /**
     * This removes a Resource from this Collection Result.
     *
     * This also removes all GenericRelationships for which the given Resource is a part.
     *
     * @param uniqueId The Unique ID of the Resource to remove.
     */
    fun removeResource(uniqueId: String): Boolean {
        // The resource comes out of the ID map first, then out of its type list, and then its
        // relationships are dropped. An unknown ID returns false and changes nothing.
        return resourcesById.remove(uniqueId)?.let { resource ->
            val resourceType = resource.getType()!!
            resourcesByType[resourceType]?.let { list ->
                list.remove(resource)
                // An emptied type list is removed so that hasResourceType and getResourceTypes
                // only report types that still have resources.
                if (list.isEmpty()) {
                    resourcesByType.remove(resourceType)
                }
            }
            removeRelationships(uniqueId)
            true
        } ?: false
    }

    /**
     * This removes all Resources of the specified type.
     *
     * @param resourceType The Type of Resources to remove.
     */
    fun removeResources(resourceType: String): Int {
        // This iterates the stored type list itself. That list is only read here and is dropped
        // from the map afterwards, so its size is still the number of resources removed.
        val resourcesToRemove = resourcesByType[resourceType] ?: return 0
        resourcesToRemove.forEach { resource ->
            val id = resource.getUniqueId()!!
            resourcesById.remove(id)
            removeRelationships(id)
        }
        resourcesByType.remove(resourceType)
        return resourcesToRemove.size
    }

    /**
     * This removes all defined GenericRelationships for the Resource with the given Unique ID.
     *
     * @param uniqueId The Unique ID of the `IResource` to remove all `IRelationships` for.
     */
    private fun removeRelationships(uniqueId: String) {
        // A resource with no index entry has no relationships, so neither the flat list nor the
        // index needs changing.
        if (!hasRelationship(uniqueId)) return

        // The flat list is filtered by predicate, because the index entries for this ID are
        // removed only after this line.
        relationships.removeAll(RelationshipInvolvesResource(uniqueId))

        // The reverse entries pointing back at this ID are removed from each related resource's
        // map, so lookups from the other side stop finding the relationship.
        relationshipsById.remove(uniqueId)?.let { map ->
            map.keys.forEach { relatedResourceId ->
                relationshipsById[relatedResourceId]?.let { relatedResourceMap ->
                    relatedResourceMap.remove(uniqueId)
                }
            }
        }
    }

    fun getGenericResourceById(uniqueId: String) = resourcesById[uniqueId]

    fun getGenericResourcesOfType(resourceType: String) : List<GenericResource> {
        // For a known type, this returns the stored list itself rather than a copy.
        return resourcesByType.getOrDefault(resourceType, arrayListOf())
    }

    /**
     * This is a live view of the map values, so it reflects later adds and removes.
     */
    val genericResources: Collection<GenericResource>
        get() = resourcesById.values

    /**
     * This exposes the internal list directly rather than a copy.
     */
    val genericRelationships: Collection<GenericRelationship>
        get() = relationships

    fun getGenericRelationships(resourceId: String) : Collection<GenericRelationship> {
        return (relationshipsById[resourceId])?.let { it.values } ?: listOf()
    }

    fun getGenericRelationship(resourceOneId: String, resourceTwoId: String) : GenericRelationship? {
        return relationshipsById[resourceOneId]?.get(resourceTwoId)
    }

    val genericErrors: Collection<GenericError>
        get() = errors

    fun getGenericErrorsOfType(errorType: String): Collection<GenericError> {
        return errorsByType[errorType] ?: listOf()
    }

    fun getGenericErrorsOfCategory(errorCategory: ExUnoErrorCategory): Collection<GenericError> {
        return errorsByCategory[errorCategory] ?: listOf()
    }
}
