package com.garterel.oracle.database

import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.definition.CollectionResultDefinition
import com.garterel.exuno.definition.IResourceDefinition
import com.garterel.exuno.definition.RelationshipDefinition
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.ICollectionResult
import com.garterel.exuno.result.IResource
import com.garterel.jdbc.core.collection.Collector
import com.garterel.numerouno.ConversionException
import com.garterel.numerouno.toBigIntegerExact
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.configuration
import com.garterel.oracle.database.definitions.resources.RESOURCE_TYPE_ARCHIVE_LOG
import com.garterel.oracle.database.definitions.resources.RESOURCE_TYPE_ASM_DISK
import com.garterel.oracle.database.definitions.resources.RESOURCE_TYPE_CONTROL_FILE
import com.garterel.oracle.database.definitions.resources.RESOURCE_TYPE_DATABASE
import com.garterel.oracle.database.definitions.resources.RESOURCE_TYPE_DATABASE_FILE
import com.garterel.oracle.database.definitions.resources.RESOURCE_TYPE_EVENT_WAIT_GROUP
import com.garterel.oracle.database.definitions.resources.RESOURCE_TYPE_INSTANCE
import com.garterel.oracle.database.definitions.resources.RESOURCE_TYPE_PDB
import com.garterel.oracle.database.definitions.resources.RESOURCE_TYPE_REDO_LOG_FILE
import com.garterel.oracle.database.definitions.resources.RESOURCE_TYPE_SERVICE
import com.garterel.oracle.database.definitions.resources.RESOURCE_TYPE_TABLESPACE
import com.garterel.oracle.database.definitions.resources.METRIC_TYPE_INSTANCE_ID
import mu.KotlinLogging
import com.vmware.reprlib.Repr
import java.math.BigInteger

private val logger = KotlinLogging.logger(CollectionLoggerClosure)

/**
 * The list of resource types that are guaranteed to be direct children of resources of type [RESOURCE_TYPE_DATABASE].
 */
private val DATABASE_CHILD_RESOURCE_TYPES: Collection<String> =
    setOf(
        RESOURCE_TYPE_INSTANCE,
        RESOURCE_TYPE_CONTROL_FILE,
        RESOURCE_TYPE_REDO_LOG_FILE,
        RESOURCE_TYPE_TABLESPACE,
        RESOURCE_TYPE_ARCHIVE_LOG,
        RESOURCE_TYPE_DATABASE_FILE,
        RESOURCE_TYPE_SERVICE,
        RESOURCE_TYPE_PDB
    )

/**
 * The list of resource types that are guaranteed to be direct children of resources of type [RESOURCE_TYPE_INSTANCE].
 */
private val INSTANCE_CHILD_RESOURCE_TYPES =
    setOf(
        "query", RESOURCE_TYPE_EVENT_WAIT_GROUP, RESOURCE_TYPE_ASM_DISK
    )

/**
 * The list of resource types that are guaranteed to be direct children of resources of type [RESOURCE_TYPE_PDB].
 */
private val PDB_CHILD_RESOURCE_TYPES =
    setOf(RESOURCE_TYPE_TABLESPACE, RESOURCE_TYPE_DATABASE_FILE)

/**
 * The [CollectionResultDefinition] for this instance of the Oracle Database integration.
 */
val COLLECTION_RESULT_DEFINITION: CollectionResultDefinition = CollectionResultDefinition().apply {
    logger.debug("Adding resources and relationships from JDBC Core")
    for (resourceDefinition: IResourceDefinition in configuration.resourceDefinitions) {
        logger.trace { "Copying ${Repr.repr(resourceDefinition.type)} from JDBC Core collection result definition" }
        // Resource definitions are copied as they are, so the result definition covers every type
        // the JDBC configuration can emit.
        with(resourceDefinition)
    }

    logger.debug("Adding relationship definitions from JDBC Core collection result definition")
    configuration.relationshipDefinitions.forEach { with(it) }

    logger.debug("Adding additional relationship definitions")
    val pairs = listOf(
        RESOURCE_TYPE_DATABASE to DATABASE_CHILD_RESOURCE_TYPES,
        RESOURCE_TYPE_INSTANCE to INSTANCE_CHILD_RESOURCE_TYPES,
        RESOURCE_TYPE_PDB to PDB_CHILD_RESOURCE_TYPES,
    )
    // These pairs are the same parent-child links that runCollection builds at runtime. A link
    // added there needs a matching pair here, and the reverse.
    for ((parentType, childTypes) in pairs) {
        for (childType in childTypes) {
            withRelationshipDefinition(RelationshipDefinition(parentType, childType))
        }
    }

    logger.debug("Adding collection error definitions")
    // The shared error definitions are combined with the configuration's own, so both sets can be
    // recorded against this result.
    withErrorDefinitions(getAllErrorDefinitions() + configuration.errorDefinitions)
}

/**
 * Runs the Oracle Database collection and parses the connection info so it can be passed to the JDBC collector for
 * use in SQL execution.
 *
 * Additional relationships between container resources, instances, and other resources are added to the collection
 * result.
 *
 * @param connectionInfo The user-provided connection info for this integration
 * @return A collection of results retrieved from the provided Oracle Database instance.
 */
suspend fun runCollection(connectionInfo: ConnectionInfo): ICollectionResult {
    val typedConnectionInfo = TypedConnectionInfo.parse(connectionInfo)
    // use closes the client when the block exits, whether it returns or throws. The JDBC context
    // built from it is only valid inside this block.
    Client(typedConnectionInfo).use { client ->
        // Create the context we'll be running the configuration against
        val context = typedConnectionInfo.toJdbcContext(client)

        // Map that stores all resources by their unique ID.
        val mutableResourcesById = mutableMapOf<String, ExUnoResource>()
        // Map that stores all resources grouped by their resource type.
        val mutableResourcesByType = mutableMapOf<String, MutableList<ExUnoResource>>()

        // Run the collection
        logger.debug("Running main collection")
        // An ExUnoException here propagates out of runCollection, so a failed main collection
        // never returns a partial result.
        val collectionResult = collectAndCheckErrors(client, context)
        // Add all resources from the collection result to maps
        val resources: Collection<IResource> = collectionResult.resources
        resources.forEach { resource ->
            val mutableResource = ExUnoResource(resource)
            // On a duplicate uniqueId the later resource replaces the earlier one. Only this map's
            // values reach the final result, so the earlier resource is dropped.
            mutableResourcesById[resource.uniqueId] = mutableResource
            mutableResourcesByType.getOrPut(resource.type) { mutableListOf() }.add(mutableResource)
        }

        // Create the final collection result. This will be modified further after the main collection to add
        // in relationships between resources.
        logger.debug("Adding resources to final collection result")
        val finalCollectionResult = ExUnoCollectionResult().apply {
            // The final result is built from the ID map, so it holds one resource per uniqueId.
            withResources(mutableResourcesById.values)
        }

        // If there are any resources of type "database", add parent-child relationships to all resource types that map
        // directly to database.
        logger.debug("Adding relationships to resources with type $RESOURCE_TYPE_DATABASE")
        for (parentResource in finalCollectionResult.getResourcesOfType(RESOURCE_TYPE_DATABASE)) {
            for (childType in DATABASE_CHILD_RESOURCE_TYPES) {
                // Tablespaces and database files attach only to a database with the same
                // container_id. Every other child type attaches to every database, so with two
                // databases each instance gets both as parents.
                if (childType == RESOURCE_TYPE_TABLESPACE || childType == RESOURCE_TYPE_DATABASE_FILE) {
                    // Tablespaces & database files are only related to the database if the relevant container IDs match.
                    val childResources = finalCollectionResult
                        .getResourcesOfType(childType).filter { childResource -> isContainerIdMatch(childResource, parentResource) }
                    for (childResource in childResources) {
                        finalCollectionResult.addParentChildRelationship(parentResource, childResource)
                    }
                } else {
                    // The relationship should always be added, regardless of whether the container IDs match
                    finalCollectionResult.addParentChildRelationships(parentResource, finalCollectionResult.getResourcesOfType(childType))
                }
            }
        }

        // If there are any resources of type "pdb", add parent-child relationships to all resource types that map directly
        // to pdb.
        logger.debug("Adding relationships to resources with type $RESOURCE_TYPE_PDB")
        for (parentResource in finalCollectionResult.getResourcesOfType(RESOURCE_TYPE_PDB)) {
            // Unlike the database loop, every PDB child type is filtered by container_id. A child
            // is linked only to PDBs whose container_id equals its own.
            for (childType in PDB_CHILD_RESOURCE_TYPES) {
                // The mapping between pdb and children is from records where the recorded "container_id" metric
                // matches between resources, so we have to filter child resources based on that metric's value.
                val childResources = finalCollectionResult.getResourcesOfType(childType)
                    .filter { childResource -> isContainerIdMatch(childResource,parentResource) }
                for (childResource in childResources) {
                    finalCollectionResult.addParentChildRelationship(parentResource, childResource)
                }
            }
        }

        // Create a map of instance IDs mapped to their associated resource. This is so we can reference instance IDs
        // to determine relationships between resources of different types.
        logger.debug("Creating instance ID to instance resource mapping")
        // This map must be complete before the child loop below, because children are linked only
        // through it. Keys are BigInteger, so lookups compare exact integer values.
        val instanceResourceMap = mutableMapOf<BigInteger, IResource>()
        for (instanceResource in finalCollectionResult.getResourcesOfType(RESOURCE_TYPE_INSTANCE)) {
            val instId = getInstId(instanceResource)
            if (instId != null) {
                // If two instances report the same instance ID, the later one replaces the earlier
                // here. Children with that ID are then linked only to the later instance.
                instanceResourceMap[instId] = instanceResource
            } else {
                // getInstId has already recorded an error for this resource. Here the instance is
                // only left out of the map, so children pointing to its ID will fail the lookup
                // below.
                logger.error {
                    "Couldn't add instance resource with ID ${Repr.repr(instanceResource.uniqueId)} to structure for relationship mapping"
                }
            }
        }

        // Loop through all child resource types with an instance relationship and add their relationships to their
        // parent instances.
        logger.debug("Adding relationships to resources with type $RESOURCE_TYPE_INSTANCE")
        for (childResourceType: String in INSTANCE_CHILD_RESOURCE_TYPES) {
            for (childResource: IResource in finalCollectionResult.getResourcesOfType(childResourceType)) {
                // A child whose instance ID can't be read gets two errors: getInstId has already
                // recorded INSTANCE_ID_RESOLUTION, and INSTANCE_RELATIONSHIP is recorded below.
                // The continue skips the map lookup, since there is no key to look up.
                val instId = getInstId(childResource)
                if (instId == null) {
                    ListError.INSTANCE_RELATIONSHIP.errorDefinition.record(childResource)
                    continue
                }
                // A child whose ID matches no collected instance is recorded as an
                // INSTANCE_RELATIONSHIP error and left without an instance parent.
                val parentResource = instanceResourceMap[instId]
                if (parentResource == null) {
                    ListError.INSTANCE_RELATIONSHIP.errorDefinition.record(childResource)
                } else {
                    finalCollectionResult.addParentChildRelationship(parentResource, childResource)
                }
            }
        }
        return finalCollectionResult
    }
}

/**
 * Runs the JDBC collection with the provided client and context. If an [ExUnoException] is thrown, its message is
 * checked for known errors before the exception is re-thrown.
 *
 * @param client The [Client] to use when running the JDBC collection
 * @param context The [OracleDbConfigurationContext] to use when running the JDBC collection
 * @return The [ICollectionResult] from running the JDBC collection
 * @throws IllegalStateException if the JDBC collection result contains any relationships
 */
private suspend fun collectAndCheckErrors(client: Client, context: OracleDbConfigurationContext): ICollectionResult {
    val result = try {
        Collector(client, context).collect(configuration)
    } catch (ex: ExUnoException) {
        // ExUnoExceptions can be thrown when the main collection throws a SQL exception. In that case, we should
        // do our best to get more specific error messages based on those values
        ex.message?.let { checkMessageForKnownErrors(it) }
        throw ex // If the error didn't match one of the other error patterns, re-throw it
    }

    if (result.relationships.any()) {
        // The relationships are entirely re-defined when creating the final collection result, so none are expected
        // from JDBC Core.
        throw IllegalStateException(
            "No relationships expected from JDBC Core collection; found ${Repr.repr(result.relationships, "relationship")}"
        )
    }

    return result
}

/**
 * Checks whether the "container_id" metric on [resourceOne] matches the value on [resourceTwo]. If reading a metric
 * value fails, logs a debug message and returns false.
 *
 * @param resourceOne The first resource to check for container matching
 * @param resourceTwo The second resource to check for container matching
 * @return True if the "container_id" metric values are equal. False otherwise.
 */
private fun isContainerIdMatch(resourceOne: IResource, resourceTwo: IResource): Boolean {
    return try {
        // Any exception while reading either metric counts as no match. A missing or unreadable
        // container_id drops that one relationship instead of failing the whole collection.
        resourceOne.getMetricNumberValue("container_id") ==
                resourceTwo.getMetricNumberValue("container_id")
    } catch (ex: Exception) {
        logger.debug(
            "Failed to match resources ${Repr.repr(resourceOne.uniqueId)} and ${Repr.repr(resourceTwo.uniqueId)} " +
                    "on metric \"container_id\"", ex,
        )
        false
    }
}

/**
 * Reads the [METRIC_TYPE_INSTANCE_ID] metric from the given [resource], queries for its number value and converts
 * it to a [BigInteger]. If any null values are encountered or the metric can't be found, logs an error. If the number
 * value can't be converted to a BigInteger exactly, logs an error.
 *
 * In the event that an error occurs, a [ListError.INSTANCE_ID_RESOLUTION] error is recorded for the provided [resource].
 *
 * @return The value of the resource's instance id converted to a [BigInteger] if possible; null if any null values or
 * conversion errors are encountered.
 */
private fun getInstId(resource: IResource): BigInteger? {
    // This function records INSTANCE_ID_RESOLUTION itself on every failure path, so callers must
    // not record it again for the same cause.
    val metric = resource.getMetric(METRIC_TYPE_INSTANCE_ID)
    if (metric == null) {
        logger.error {
            "No metric $METRIC_TYPE_INSTANCE_ID on resource with ID ${Repr.repr(resource.uniqueId)}"
        }
        ListError.INSTANCE_ID_RESOLUTION.errorDefinition.record(resource)
        return null
    }

    val numberValue = metric.numberValue
    return if (numberValue == null) {
        logger.error {
            "Metric $METRIC_TYPE_INSTANCE_ID on resource with ID ${Repr.repr(resource.uniqueId)} was not a number"
        }
        ListError.INSTANCE_ID_RESOLUTION.errorDefinition.record(resource)
        null
    } else {
        // Only an exact conversion is accepted. A value the conversion rejects yields null and no
        // instance mapping, rather than a rounded ID that could link to the wrong instance.
        try {
            // If the conversion to a BigInteger throws an error, we should add an error for the resource and not
            // create a mapping.
            numberValue.toBigIntegerExact()
        } catch (ex: ConversionException) {
            ListError.INSTANCE_ID_RESOLUTION.errorDefinition.record(resource)
            logger.error("Error converting metric $METRIC_TYPE_INSTANCE_ID on resource with ID ${Repr.repr(resource.uniqueId)} to a BigInteger", ex)
            null
        }
    }
}
