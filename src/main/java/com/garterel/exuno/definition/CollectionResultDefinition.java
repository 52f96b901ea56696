/*
 * Keeps a registry of resource, error and relationship definitions, keyed by type, and builds
 * result objects by looking up the matching definition and handing the work to it. Resources and
 * errors sit in TreeMaps keyed by their type string, so they iterate in sorted order. Each
 * relationship is stored twice: in a two-level map indexed in both directions for lookups, and in
 * a flat set for listing and printing. Definitions are added through chainable with methods, which
 * reject repeated resource or error types. Lookups throw DefinitionNotFoundException, while the
 * has methods answer false instead.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.ExUnoErrorData;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ToStringUtils;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoError;
import com.garterel.exuno.result.ExUnoEvent;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoRelationship;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.exuno.result.IMetric;
import com.garterel.exuno.result.IResource;
import com.garterel.exuno.result.IResourceEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CollectionResultDefinition implements ICollectionResultDefinition
{
    //==============================================================================================================
    // Fields 
    //==============================================================================================================
    private TreeMap<String, IResourceDefinition> resourceDefinitions;
    private TreeMap<String, IErrorDefinition> errorDefinitions;
    /**
     * Outer key is one resource type and inner key is the other. Every relationship is entered
     * under both orderings, so a relationship between A and B is reached by get("A").get("B") and
     * by get("B").get("A").
     */
    private TreeMap<String, TreeMap<String, IRelationshipDefinition>> relationshipDefinitions;
    /**
     * Holds each relationship once, for getRelationshipDefinitions and toString; being a HashSet,
     * what counts as the same entry depends on the definition's equals and hashCode.
     */
    private Set<IRelationshipDefinition> flatRelationshipDefinitions;

    //==============================================================================================================
    // Constructor
    //==============================================================================================================
    public CollectionResultDefinition()
    {
        // TreeMaps with natural String ordering make the getters and toString list definitions
        // sorted by type.
        resourceDefinitions = new TreeMap<String, IResourceDefinition>();
        errorDefinitions = new TreeMap<String, IErrorDefinition>();
        relationshipDefinitions = new TreeMap<String, TreeMap<String, IRelationshipDefinition>>();
        flatRelationshipDefinitions = new HashSet<IRelationshipDefinition>();
    }
    public CollectionResultDefinition(ICollectionResultDefinition resultToCopy)
    {
        // Delegating to this() first makes the maps exist before the with calls below start adding
        // to them.
        this();

        // The other definition's entries go through the normal with methods, so resource
        // definitions are validated and checked for duplicates again; the same definition objects
        // are placed into this instance's fresh maps.
        withResourceDefinitions(resultToCopy.getResourceDefinitions());
        withErrorDefinitions(resultToCopy.getErrorDefinitions());
        withRelationshipDefinitions(resultToCopy.getRelationshipDefinitions());
    }

    //==============================================================================================================
    // Getters 
    //==============================================================================================================
    public Collection<IResourceDefinition> getResourceDefinitions()
    {
        // values() is a live view of the TreeMap in type order, so definitions added later show up
        // in a collection obtained earlier.
        return resourceDefinitions.values();
    }
    public Collection<IErrorDefinition> getErrorDefinitions()
    {
        return errorDefinitions.values();
    }
    public Collection<IRelationshipDefinition> getRelationshipDefinitions()
    {
        // Returns the internal set itself, in HashSet iteration order rather than sorted order.
        return flatRelationshipDefinitions;
    }

    public boolean hasResourceDefinition(String resourceType)
    {
        // A stored definition is never null here, so a null from get means the type is absent; a
        // null resourceType makes a naturally ordered TreeMap throw NullPointerException instead
        // of returning false.
        return resourceDefinitions.get(resourceType) != null;
    }
    public IResourceDefinition getResourceDefinition(String resourceType) throws DefinitionNotFoundException
    {
        IResourceDefinition resourceDefinition = resourceDefinitions.get(resourceType);

        if(resourceDefinition == null)
        {
            String message = "Unable to find definition for Resource type: "+resourceType;
            throw new DefinitionNotFoundException(message);
        }

        return resourceDefinition;
    }

    public boolean hasMetricDefinition(String resourceType, String metricType)
    {
        // The not-found exception is swallowed, so an unknown resource type and an unknown metric
        // type both yield false.
        try{
            IResourceDefinition resourceDefinition = getResourceDefinition(resourceType);
            return resourceDefinition.hasMetricDefinition(metricType);
        }
        catch(DefinitionNotFoundException e){}

        return false;
    }
    public IMetricDefinition getMetricDefinition(String resourceType, String metricType) throws DefinitionNotFoundException
    {
        // An unknown resource type throws here; what happens for an unknown metric type is up to
        // the resource definition.
        IResourceDefinition resourceDefinition = getResourceDefinition(resourceType);        
        return resourceDefinition.getMetricDefinition(metricType);
    }

    public boolean hasEventDefinition(String resourceType, String eventType)
    {
        // Same pattern as hasMetricDefinition: a missing resource type becomes false instead of an
        // exception.
        try{
            IResourceDefinition resourceDefinition = getResourceDefinition(resourceType);
            return resourceDefinition.hasEventDefinition(eventType);
        }
        catch(DefinitionNotFoundException e){}

        return false;
    }
    public IEventDefinition getEventDefinition(String resourceType, String eventType) throws DefinitionNotFoundException
    {
        IResourceDefinition resourceDefinition = getResourceDefinition(resourceType);        
        return resourceDefinition.getEventDefinition(eventType);
    }

    public boolean hasErrorDefinition(String errorType)
    {
        // Error definitions are not tied to any resource, so only the error type is needed.
        return errorDefinitions.get(errorType) != null;
    }
    public IErrorDefinition getErrorDefinition(String errorType) throws DefinitionNotFoundException
    {
        IErrorDefinition errorDefinition = errorDefinitions.get(errorType);

        if(errorDefinition == null)
        {
            String message = "Unable to find definition for Error type: "+errorType;
            throw new DefinitionNotFoundException(message);
        }

        return errorDefinition;
    }

    public boolean hasRelationshipDefinition(String resourceTypeOne, String resourceTypeTwo)
    {
        // An unknown first type returns false without throwing; because of the two-way indexing,
        // swapping the arguments gives the same answer.
        Map<String, IRelationshipDefinition> resourceTypeOneRelationshipTypes = relationshipDefinitions.get(resourceTypeOne);
        if(resourceTypeOneRelationshipTypes == null)
            return false;

        IRelationshipDefinition resourceTypeOneToTwoRelationship = resourceTypeOneRelationshipTypes.get(resourceTypeTwo);
        return resourceTypeOneToTwoRelationship != null;
    }
    public IRelationshipDefinition getRelationshipDefinition(String resourceTypeOne, String resourceTypeTwo) throws DefinitionNotFoundException
    {
        // Two separate messages tell apart a type with no relationships at all from one that lacks
        // a relationship with the second type.
        TreeMap<String, IRelationshipDefinition> resourceTypeOneRelationshipTypes = relationshipDefinitions.get(resourceTypeOne);

        if(resourceTypeOneRelationshipTypes == null)
        {
            String message = "Unable to find any Relationship definitions for Resource type: "+resourceTypeOne;
            throw new DefinitionNotFoundException(message);
        }

        IRelationshipDefinition resourceTypeOneToTwoRelationship = resourceTypeOneRelationshipTypes.get(resourceTypeTwo);
        if(resourceTypeOneToTwoRelationship == null)
        {
            String message = "Unable to find Relationship definition between Resource type '"+resourceTypeOne+"' "+
                "and Resource type '"+resourceTypeTwo+"'";
            throw new DefinitionNotFoundException(message);
        }

        return resourceTypeOneToTwoRelationship;
    }

    //==============================================================================================================
    // to Methods
    //==============================================================================================================
    public ExUnoResource toResource(String resourceType) throws ExUnoException
    {
        // Every to method resolves the definition first, so an unknown type throws
        // DefinitionNotFoundException before anything is built.
        return getResourceDefinition(resourceType).toResource();
    }
    public ExUnoResource toResource(String resourceType, IMetric metric) throws ExUnoException
    {
        return getResourceDefinition(resourceType).toResource(metric);
    }
    /**
     * With exactly one metric argument, Java picks the single IMetric overload above over this
     * varargs one.
     */
    public ExUnoResource toResource(String resourceType, IMetric... metrics) throws ExUnoException
    {
        return getResourceDefinition(resourceType).toResource(metrics);
    }
    public ExUnoResource toResource(String resourceType, Collection<? extends IMetric> metrics) throws ExUnoException
    {
        return getResourceDefinition(resourceType).toResource(metrics);
    }
    public ExUnoResource toResource(String resourceType, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) throws ExUnoException
    {
        return getResourceDefinition(resourceType).toResource(metrics, events);
    }

    public ExUnoResource toResource(String resourceType, String name) throws ExUnoException
    {
        return getResourceDefinition(resourceType).toResource(name);
    }
    public ExUnoResource toResource(String resourceType, String name, IMetric metric) throws ExUnoException
    {
        return getResourceDefinition(resourceType).toResource(name, metric);
    }
    public ExUnoResource toResource(String resourceType, String name, IMetric... metrics) throws ExUnoException
    {
        return getResourceDefinition(resourceType).toResource(name, metrics);
    }
    public ExUnoResource toResource(String resourceType, String name, Collection<? extends IMetric> metrics) throws ExUnoException
    {
        return getResourceDefinition(resourceType).toResource(name, metrics);
    }
    public ExUnoResource toResource(String resourceType, String name, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) throws ExUnoException
    {
        return getResourceDefinition(resourceType).toResource(name, metrics, events);
    }

    public ExUnoMetric toMetric(String resourceType, String metricType, String metricValue) throws ExUnoException
    {
        // Metrics are defined per resource, so both the resource type and the metric type are
        // needed to find the definition.
        return getMetricDefinition(resourceType,  metricType).toMetric(metricValue);
    }
    public ExUnoMetric toMetric(String resourceType, String metricType, Number metricValue) throws ExUnoException
    {
        return getMetricDefinition(resourceType,  metricType).toMetric(metricValue);
    }
    public ExUnoMetric toMetric(String resourceType, String metricType, Boolean metricValue) throws ExUnoException
    {
        return getMetricDefinition(resourceType,  metricType).toMetric(metricValue);
    }
    
    public ExUnoEvent toEvent(String resourceType, String eventType, String message) throws ExUnoException
    {
        return getEventDefinition(resourceType,  eventType).toEvent(message);
    }
    public ExUnoEvent toEvent(String resourceType, String eventType, IResourceEvent.Severity severity, String message) throws ExUnoException
    {
        return getEventDefinition(resourceType,  eventType).toEvent(severity, message);
    }
    public ExUnoEvent toEvent(String resourceType, String eventType, String message, String recommendation) throws ExUnoException
    {
        return getEventDefinition(resourceType,  eventType).toEvent(message, recommendation);
    }
    public ExUnoEvent toEvent(String resourceType, String eventType, IResourceEvent.Severity severity, String message, String recommendation) throws ExUnoException
    {
        return getEventDefinition(resourceType,  eventType).toEvent(severity, message, recommendation);
    }

    public ExUnoError toError(String errorType, Collection<ExUnoErrorData> errorData) throws ExUnoException
    {
        return getErrorDefinition(errorType).toError(errorData);
    }

    public ExUnoRelationship toRelationship(IResource resourceOne, IResource resourceTwo) throws ExUnoException
    {
        // The types of the two resources serve as lookup keys; the resources are passed to the
        // definition in the caller's order, whichever direction the lookup matched.
        return getRelationshipDefinition(resourceOne.getType(), resourceTwo.getType()).toRelationship(resourceOne, resourceTwo);
    }    

    //==============================================================================================================
    // with Methods
    //==============================================================================================================
    public CollectionResultDefinition with(IResourceDefinition resourceDefinition)
    {
        // The with overloads are picked by argument type, and each returns this so registrations
        // can be chained.
        return withResourceDefinitions(resourceDefinition);
    }
    public CollectionResultDefinition withResourceDefinition(IResourceDefinition resourceDefinition)
    {
        return withResourceDefinitions(resourceDefinition);
    }
    public CollectionResultDefinition withResourceDefinitions(IResourceDefinition... resourceDefinitions)
    {
        // Arrays.asList wraps the array so the collection overload does all the checking.
        return withResourceDefinitions(Arrays.asList(resourceDefinitions));
    }
    public CollectionResultDefinition withResourceDefinitions(Collection<IResourceDefinition> resourceDefinitions)
    {
        // There is no rollback: if the third item is a duplicate, the first two remain registered
        // when the exception leaves this method.
        for(IResourceDefinition resourceDefinition : resourceDefinitions)
        {
            // Validation runs before the duplicate check, so a definition that fails validation is
            // never inserted.
            resourceDefinition.validate();

            // Each put happens before the next item is checked, so duplicates inside one call are
            // caught too; passing two definitions of type "host" throws on the second.
            if(this.resourceDefinitions.containsKey(resourceDefinition.getType()))
            {
                String message = "Duplicate resource definition found with type " + resourceDefinition.getType();

                // The message is logged before it is thrown, so it reaches the log even if a
                // caller swallows the exception.
                ExUnoLogger.error(message);

                throw new DuplicateEntryException(message);
            }

            this.resourceDefinitions.put(resourceDefinition.getType(), resourceDefinition);
        }
        return this;
    }

    public CollectionResultDefinition with(IRelationshipDefinition relationshipDefinition)
    {
        return withRelationshipDefinition(relationshipDefinition);
    }
    public CollectionResultDefinition withRelationshipDefinition(IRelationshipDefinition relationshipDefinition)
    {
        // Unlike resources and errors, relationships get no duplicate check; a second definition
        // for the same type pair replaces the first in the two-level map.
        putRelationshipDefinition(relationshipDefinition);
        return this;
    }
    public CollectionResultDefinition withRelationshipDefinitions(IRelationshipDefinition... relationshipDefinitions)
    {
        return withRelationshipDefinitions(Arrays.asList(relationshipDefinitions));
    }
    public CollectionResultDefinition withRelationshipDefinitions(Collection<IRelationshipDefinition> relationshipDefinitions)
    {
        for(IRelationshipDefinition relationshipDefinition : relationshipDefinitions)
        {
            putRelationshipDefinition(relationshipDefinition);
        }
        return this;
    }

    public CollectionResultDefinition with(IErrorDefinition errorDefinition)
    {
        return withErrorDefinition(errorDefinition);
    }
    public CollectionResultDefinition withErrorDefinition(IErrorDefinition errorDefinition)
    {
        return withErrorDefinitions(errorDefinition);
    }
    public CollectionResultDefinition withErrorDefinitions(IErrorDefinition... errorDefinitions)
    {
        return withErrorDefinitions(Arrays.asList(errorDefinitions));
    }
    /**
     * Accepts any subtype collection and, unlike the resource version, does not call validate on
     * each definition.
     */
    public CollectionResultDefinition withErrorDefinitions(Collection<? extends IErrorDefinition> errorDefinitions)
    {
        for(IErrorDefinition errorDefinition : errorDefinitions)
        {
            // Duplicates, including repeats within this same call, throw after earlier items are
            // already stored.
            if(this.errorDefinitions.containsKey(errorDefinition.getType()))
            {
                String message = "Duplicate error definition found with type " + errorDefinition.getType();

                ExUnoLogger.error(message);

                throw new DuplicateEntryException(message);
            }

            this.errorDefinitions.put(errorDefinition.getType(), errorDefinition);
        }
        return this;
    }

    //==============================================================================================================
    // toString Methods 
    //==============================================================================================================
    public String toString()
    {
        // Logged at trace level on each call, since toString walks every definition.
        ExUnoLogger.trace("Stringifying CollectionResult");

        StringBuilder resultString = new StringBuilder(ToStringUtils.fullHeader("Collection Result"));

        // A section is printed only when it has entries, always in the order Resources,
        // Relationships, Errors.
        if(resourceDefinitions.values().size() > 0)
            resultString.append("\n\n  --- Resources ---").append(resourcesToString());
        // Emptiness is tested on the two-level map while printing uses the flat set;
        // putRelationshipDefinition fills both, so they are empty or non-empty together.
        if(relationshipDefinitions.values().size() > 0)
            resultString.append("\n\n  --- Relationships ---").append(relationshipsToString());
        if(errorDefinitions.values().size() > 0)
            resultString.append("\n\n  --- Errors ---").append(errorsToString());

        return resultString.toString();
    }
    private String resourcesToString()
    {
        StringBuilder resourceString = new StringBuilder();

        for(IResourceDefinition resourceDefinition : resourceDefinitions.values())
        {
            // Resources appear in type order because they come from the TreeMap.
            resourceString.append("\n\n").append(resourceDefinition.toString(4));
        }

        return resourceString.toString();
    }
    private String relationshipsToString()
    {
        StringBuilder relationshipString = new StringBuilder();

        // The flat set has no stable order, so it is sorted first to give repeatable output.
        for(IRelationshipDefinition relationshipDefinition : sortRelationships(flatRelationshipDefinitions))
        {
            relationshipString.append("\n\n").append(relationshipDefinition.toString(4));
        }

        return relationshipString.toString();
    }
    private String errorsToString()
    {
        StringBuilder errorString = new StringBuilder();

        for(IErrorDefinition errorDefinition : errorDefinitions.values())
        {
            // Errors also print in type order from their TreeMap.
            errorString.append("\n\n").append(errorDefinition.toString(4));
        }

        return errorString.toString();
    }

    //==============================================================================================================
    // Helper Methods 
    //==============================================================================================================
    private void putRelationshipDefinition(IRelationshipDefinition relationshipDefinition)
    {
        // Adding an equal definition again leaves the set unchanged.
        flatRelationshipDefinitions.add(relationshipDefinition);

        //
        // Button up First Relationship
        TreeMap<String, IRelationshipDefinition> resourceOneRelationshipDefinitions =
            relationshipDefinitions.get(relationshipDefinition.getResourceOneType());

        if(resourceOneRelationshipDefinitions == null)
        {
            resourceOneRelationshipDefinitions = new TreeMap<String, IRelationshipDefinition>();
            relationshipDefinitions.put(relationshipDefinition.getResourceOneType(), resourceOneRelationshipDefinitions);
        }

        resourceOneRelationshipDefinitions.put(relationshipDefinition.getResourceTwoType(), relationshipDefinition);

        //
        // Button up Second Relationship
        TreeMap<String, IRelationshipDefinition> resourceTwoRelationshipDefinitions =
            relationshipDefinitions.get(relationshipDefinition.getResourceTwoType());

        if(resourceTwoRelationshipDefinitions == null)
        {
            resourceTwoRelationshipDefinitions = new TreeMap<String, IRelationshipDefinition>();
            relationshipDefinitions.put(relationshipDefinition.getResourceTwoType(), resourceTwoRelationshipDefinitions);
        }

        // This stores disk then host; when both types are the same, say "host" and "host", both
        // puts hit the same inner entry, leaving a single one.
        resourceTwoRelationshipDefinitions.put(relationshipDefinition.getResourceOneType(), relationshipDefinition);
    }
    private List<IRelationshipDefinition> sortRelationships(Set<IRelationshipDefinition> relationshipDefinitions)
    {
        List<IRelationshipDefinition> relationshipDefinitionList = new ArrayList<IRelationshipDefinition>();
        // Sorting a copied list leaves the caller's set untouched.
        relationshipDefinitionList.addAll(relationshipDefinitions);

        Collections.sort(relationshipDefinitionList, new Comparator<IRelationshipDefinition>()
        {
            public int compare(IRelationshipDefinition relationshipDefinition1, IRelationshipDefinition relationshipDefinition2)
            {
                // Ordering is by each definition's toString text rather than by its type fields;
                // Collections.sort is stable, so definitions with equal text keep their relative
                // order.
                return relationshipDefinition1.toString().compareTo(relationshipDefinition2.toString());
            }
        });

        return relationshipDefinitionList;
    }
}
