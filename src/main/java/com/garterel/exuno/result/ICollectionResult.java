package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoErrorCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * A class representing the result of a data collection command.
 */
public interface ICollectionResult {
    /* Resource methods */

    /**
     * Returns true if any resources of the given resource type were collected
     * @param resourceType The resource type to check for
     * @return true if any resources of the given type were collected
     */
    boolean hasResourceType(String resourceType);

    /**
     * Returns a Set of the Strings of all the ResourceTypes collected
     * @return All ResourceTypes
     */
    Set<String> getResourceTypes();

    /**
     * Returns the Resource associated with resourceId or null if one doesn't exist
     * @param resourceId
     * @return Resource
     */
    IResource getResourceById(String resourceId);

    /**
     * Returns true if a Resource with the given resourceId was collected
     * @param resourceId The id to check
     * @return true iff a Resource with the given resourceId was collected
     */
    boolean hasResource(String resourceId);

    /**
     * Returns an ArrayList of Resources of the given resource type
     * @param resourceType The resource type to get
     * @return ArrayList of Resources of the given type
     */
    ArrayList<IResource> getResourcesOfType(String resourceType);

    /**
     * Returns an {@link ArrayList} of all {@link IResource IResources} collected
     * @return {@code ArrayList<IResource>}
     */
    ArrayList<IResource> getResources();

    /**
     * Returns an ArrayList of all resources with the given resource type and which have the given metricType value defined
     * @param resourceType The resource type to get
     * @param metricType The metric type needed
     * @return ArrayList of all specified resources with a corresponding metricType metric
     */
    ArrayList<IResource> getResourcesWithMetricType(String resourceType, String metricType);

    /**
     * Returns an ArrayList of all resources with the given resource type and which have the given metricTypes values defined
     * @param resourceType  The resource type to get
     * @param metricTypes   The metric types needed
     * @return ArrayList of all specified resources with all of the given metricTypes metrics
     */
    ArrayList<IResource> getResourcesWithMetricTypes(String resourceType, String... metricTypes);

    /**
     * Returns an ArrayList of all resources with the given resource type and which have the given metricTypes values defined
     * @param resourceType  The resource type to get
     * @param metricTypes   The metric types needed
     * @return ArrayList of all specified resources with all of the given metricTypes metrics
     */
    ArrayList<IResource> getResourcesWithMetricTypes(String resourceType, Collection<String> metricTypes);

    /**
     * Returns an ArrayList of all resources with the given resource type and which have the given metricType value defined to the given value
     * @param resourceType The resource type to get
     * @param metricType The metric type needed
     * @param value The value of the metric type required
     * @return ArrayList of all specified resources with a corresponding metricType metric whose value matches value
     */
    ArrayList<IResource> getResourcesWithMetricValue(String resourceType, String metricType, String value);

    /**
     * Returns an ArrayList of all resources with the given resource type and which have the given metricType value defined to the given value
     * @param resourceType The resource type to get
     * @param metricType The metric type needed
     * @param value The value of the metric type required
     * @return ArrayList of all specified resources with a corresponding metricType metric whose value matches value
     */
    ArrayList<IResource> getResourcesWithMetricValue(String resourceType, String metricType, Number value);

    /**
     * Returns an ArrayList of all resources with the given resource type and which have the given metricType value defined to the given value
     * @param resourceType The resource type to get
     * @param metricType The metric type needed
     * @param value The value of the metric type required
     * @return ArrayList of all specified resources with a corresponding metricType metric whose value matches value
     */
    ArrayList<IResource> getResourcesWithMetricValue(String resourceType, String metricType, Boolean value);

    /* Relationship methods */
    /**
     * Returns an {@link ArrayList} of all {@link IRelationship IRelationships} collected
     * @return an {@link ArrayList} of {@link IRelationship}
     */
    ArrayList<IRelationship> getRelationships();

    /**
     * Returns an ArrayList of all Relationships with the given sourceId
     * @param sourceId The id of the source
     * @return ArrayList of all Relationships with the given sourceId
     */
    ArrayList<IRelationship> getRelationships(String sourceId);

    /**
     * Returns an ArrayList of all Relationships with the given Id and which are of the given type
     * @param resourceId The id of the source
     * @param relationshipType The type to search for
     * @return ArrayList of Relationships
     */
    ArrayList<IRelationship> getRelationships(String resourceId, IRelationship.Type relationshipType);

    /**
     * Returns an ArrayList of all Relationships with the given Relationship type
     * @param relationshipType The type to search for
     * @return ArrayList of all Relationships with the given type
     */
    ArrayList<IRelationship> getRelationshipsWithType(String relationshipType);

    /**
     * Returns an ArrayList of all Relationships between the given types of Resources
     * @param sourceType The source ResourceType
     * @param targetType The target ResourceType
     * @return ArrayList of Relationships
     */
    ArrayList<IRelationship> getRelationshipsBetweenTypes(String sourceType, String targetType);

    /**
     * Returns an ArrayList of all Relationships from the given Resource
     * which point to a Resource of the given Resource Type
     * @param resourceId The source Resource
     * @param targetType The target ResourceType
     * @return ArrayList of Relationships
     */
    ArrayList<IRelationship> getRelationshipsToType(String resourceId, String targetType);

    /**
     * Returns an {@link ArrayList} of all {@link IResource IResources} which are children of the Resource with the given id
     * @param resourceId The parent's id
     * @return an {@link ArrayList} of {@link IResource}
     */
    ArrayList<IResource> getChildrenOf(String resourceId);

    /**
     * Returns an {@link ArrayList} of all {@link IResource IResources} which are children of the Resource with the given id
     * and which are of the given type.
     * @param resourceId The parent's id
     * @param resourceType The child type
     * @return ArrayList of child Resources
     */
    ArrayList<IResource> getChildrenOf(String resourceId, String resourceType);

    /**
     * Returns an ArrayList of all Resources which are parents of this Resource
     * @param resourceId The child's id
     * @return ArrayList of all Resources that are parents of the given Resource
     */
    ArrayList<IResource> getParentsOf(String resourceId);

    /**
     * Returns an {@link ArrayList} of all {@link IResource IResources} which are parents of the {@link IResource} with the given id
     * and which are of the given type.
     * @param resourceId The child's id
     * @param resourceType The parent type
     * @return ArrayList of parent Resources
     */
    ArrayList<IResource> getParentsOf(String resourceId, String resourceType);

    /**
     * Returns an ArrayList of all Resources which have a companion relationship with this Resource
     * @param resourceId The companion's id
     * @return ArrayList of all companion Resources
     */
    ArrayList<IResource> getCompanionsOf(String resourceId);

    /**
     * Returns an ArrayList of all Resources of the given type which have a companion relationship with this Resource
     * @param resourceId The companion's id
     * @param resourceType The companion type
     * @return ArrayList of companion Resources
     */
    ArrayList<IResource> getCompanionsOf(String resourceId, String resourceType);

    /**
     * Gets the Relationship between two Resources
     * @param sourceId Id of Resource relationship comes from
     * @param targetId Id of Resource relationship comes to
     * @return Relationship or null if it doesn't exist
     */
    IRelationship getRelationship(String sourceId, String targetId);

    /**
     * Returns true if the given Resource is either the source or target of a Relationship in the collection results
     * @param resourceId The id to check
     * @return true iff the given Resource is in a Relationship in the collection results
     */
    boolean hasRelationship(String resourceId);

    /**
     * Returns true if there is a Relationship between two Resources
     * @param sourceId Id of Resource relationship comes from
     * @param targetId Id of Resource relationship comes to
     * @return true iff there a Relationship exists between the two resources
     */
    boolean hasRelationship(String sourceId, String targetId);

    /**
     * Returns true if there is the given Relationship in the collection results
     * @param relationship The relationship to check for
     * @return true iff the given Relationship exists
     */
    boolean hasRelationship(IRelationship relationship);

    /* Error methods */
    /**
     * Returns an {@link ArrayList} of all {@link IError IErrors} collected
     * @return an {@link ArrayList} of {@link IError}
     */
    ArrayList<IError> getErrors();

    /**
     * Returns an ArrayList of all Errors of the given type
     * @param errorType The type to get
     * @return ArrayList of all errors of the given type
     */
    ArrayList<IError> getErrorsOfType(String errorType);

    /**
     * Returns an ArrayList of all {@link IError IErrors} of the given {@link ExUnoErrorCategory}
     * @param category The category to get
     * @return an {@link ArrayList} of {@link IError} of the given category
     */
    ArrayList<IError> getErrorsOfCategory(ExUnoErrorCategory category);

    /**
     * Returns true iff there was at least one error during collection
     */
    boolean hasError();

    /**
     * Returns true iff there was at least one critical error during collection
     */
    boolean hasCriticalError();

    /**
     * Returns true iff there was at least one undefined error during collection
     */
    boolean hasUndefinedError();

    /**
     * Returns true iff there was at least one fatal error during collection
     */
    boolean hasFatalError();

    /* Miscellaneous methods */

    /**
     * Converts the {@link ICollectionResult} object to a well formatted string
     * @return String summary of the collection operation results
     */
    String toString();

    /**
     * Returns true iff this equals other
     * @param other The other CollectionResult to compare to this
     * @return true is they are equal
     */
    boolean equals(ICollectionResult other);

    /**
     * Adds a key value pair to the context of the ICollectionResult.
     * @param key context key
     * @param value context value
     * @return this
     */
    ICollectionResult withContext(String key, String value);

    /**
     * Adds metric values to the ICollectionResult's context. {@link IMetric #getType()} will be the key and
     * {@link IMetric #getValue()} will be the value.
     *
     * @param metric a metric object
     * @return this
     */
    ICollectionResult withContext(IMetric metric);

    /**
     * Adds key value pairs to the context of the ICollectionResult.
     * @param key context key
     * @param value context value
     * @param key1 context key
     * @param value2 context value
     * @return this
     */
    ICollectionResult withContexts(String key, String value, String key1, String value2);

    /**
     * Adds key value pairs to the context of the ICollectionResult.
     * @param key context key
     * @param value context value
     * @param key1 context key
     * @param value2 context value
     * @param key3 context key
     * @param value3 context value
     * @return this
     */
    ICollectionResult withContexts(String key, String value, String key1, String value2, String key3, String value3);

    /**
     * Adds key value pairs to the context of the ICollectionResult.
     * @param key context key
     * @param value context value
     * @param key1 context key
     * @param value2 context value
     * @param key3 context key
     * @param value3 context value
     * @param key4 context key
     * @param value4 context value
     * @return this
     */
    ICollectionResult withContexts(String key, String value, String key1, String value2, String key3, String value3, String key4, String value4);

    /**
     * Adds key value pairs to the context of the ICollectionResult.
     * @param key context key
     * @param value context value
     * @param key1 context key
     * @param value2 context value
     * @param key3 context key
     * @param value3 context value
     * @param key4 context key
     * @param value4 context value
     * @param key5 context key
     * @param value5 context value
     * @return this
     */
    ICollectionResult withContexts(String key, String value, String key1, String value2, String key3, String value3, String key4, String value4, String key5, String value5);

    /**
     * Adds metric values to the ICollectionResult's context. {@link IMetric #getType()} will be the key and
     * {@link IMetric #getValue()} will be the value.
     *
     * @param metrics metric objects
     * @return this
     */
    ICollectionResult withContexts(IMetric... metrics);
}
