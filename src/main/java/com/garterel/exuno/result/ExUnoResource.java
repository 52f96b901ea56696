package com.garterel.exuno.result;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.common.ResourceIdBuilder;
import com.garterel.exuno.definition.ExUnoDefinition;
import com.garterel.exuno.definition.errors.ExUnoErrorDefinitions;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.IResourceEvent.Severity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

public class ExUnoResource implements IResource {

    private String uniqueId;
    private String type;
    private String typeLabel;
    private String name;

    private TreeMap<String, IMetric> metrics;
    private ArrayList<IResourceEvent> events;

    /**
     * Constructor - required type/typeLabel
     *
     * @param type      The type of object
     * @param typeLabel The display label of the object
     */
    public ExUnoResource(String type, String typeLabel) {
        if (type == null || typeLabel == null) {
            throw new IllegalArgumentException("Constructor must include a type, typeLabel.");
        }

        this.type = type;
        this.typeLabel = typeLabel;

        // Both collections must exist before generateUniqueId below, which reads the keys from
        // metrics.
        metrics = new TreeMap<String, IMetric>();
        events = new ArrayList<IResourceEvent>();

        // No metrics exist yet, so this ID is built from the type alone. It is rebuilt whenever
        // key metrics are stored, but the name keeps this first key-less ID unless setName is
        // called.
        this.uniqueId = generateUniqueId();
        this.name = uniqueId;
    }

    public ExUnoResource(String type, String typeLabel, String name) {
        this(type, typeLabel);
        // setName runs after the other constructor, so a null name leaves the name as that
        // constructor's key-less ID.
        setName(name);
    }

    public ExUnoResource(String type, String typeLabel, IMetric metric) {
        this(type, typeLabel);
        putMetric(metric);
    }

    public ExUnoResource(String type, String typeLabel, String name, IMetric metric) {
        this(type, typeLabel, metric);
        setName(name);
    }

    public ExUnoResource(String type, String typeLabel, IMetric... metrics) {
        this(type, typeLabel, Arrays.asList(metrics));
    }

    public ExUnoResource(String type, String typeLabel, String name, IMetric... metrics) {
        this(type, typeLabel, metrics);
        setName(name);
    }

    public ExUnoResource(String type, String typeLabel, Collection<? extends IMetric> metrics) {
        this(type, typeLabel);
        putMetrics(metrics);
    }

    public ExUnoResource(String type, String typeLabel, String name, Collection<? extends IMetric> metrics) {
        this(type, typeLabel, metrics);
        setName(name);
    }

    public ExUnoResource(String type, String typeLabel, IResourceEvent... events) {
        this(type, typeLabel, Arrays.asList(events));
    }

    public ExUnoResource(String type, String typeLabel, String name, IResourceEvent... events) {
        this(type, typeLabel, events);
        setName(name);
    }

    public ExUnoResource(String type, String typeLabel, List<? extends IResourceEvent> events) {
        this(type, typeLabel);
        putEvents(events);
    }

    public ExUnoResource(String type, String typeLabel, String name, List<? extends IResourceEvent> events) {
        this(type, typeLabel, events);
        setName(name);
    }

    public ExUnoResource(String type, String typeLabel, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) {
        // Metrics are stored first, so the ID is settled before events are appended. Events never
        // take part in the ID.
        this(type, typeLabel, metrics);
        putEvents(events);
    }

    public ExUnoResource(String type, String typeLabel, String name, Collection<? extends IMetric> metrics, Collection<? extends IResourceEvent> events) {
        this(type, typeLabel, metrics, events);
        setName(name);
    }

    public ExUnoResource(IResource resource) {
        if (resource == null) {
            throw new IllegalArgumentException("Constructor must not include any null parameters.");
        }

        this.type = resource.getType();
        this.typeLabel = resource.getTypeLabel();
        this.name = resource.getName();
        this.metrics = new TreeMap<String, IMetric>();
        this.events = new ArrayList<IResourceEvent>();

        ExUnoLogger.trace("Initializing ExUnoResource");

        Collection<IMetric> newMetrics = new ArrayList<IMetric>();

        // Each metric and event is wrapped in a new ExUnoMetric or ExUnoEvent instead of sharing
        // the source resource's objects.
        for (IMetric metric : resource.getMetrics()) {
            newMetrics.add(new ExUnoMetric(metric));
        }
        // uniqueId stays null until this call. putMetrics always rebuilds it from this resource's
        // own keys, and the source's ID is not copied. Type is assigned above, before this call
        // reads it.
        putMetrics(newMetrics);

        Collection<IResourceEvent> newEvents = new ArrayList<IResourceEvent>();

        for (IResourceEvent event : resource.getEvents()) {
            newEvents.add(new ExUnoEvent(event));
        }
        putEvents(newEvents);
    }

    /**
     * Getter for the unique ID for this Resource object
     *
     * @return Unique ID String
     */
    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Getter for the type of this Resource object
     *
     * @return Resource Type
     */
    @Override
    public String getType() {
        return type;
    }

    /**
     * Getter for the typeLabel of this Resource object
     *
     * @return Resource Type Label
     */
    @Override
    public String getTypeLabel() {
        return typeLabel;
    }

    /**
     * Getter for the name of this Resource object
     *
     * @return Resource name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Setter for the name of this Resource object
     *
     * @param name Resource Name
     */
    public void setName(String name) {
        // A null name keeps the current name, which is the initial key-less ID if never set. It
        // records an internal error instead of throwing.
        if (name == null) {
            ExUnoLogger.error("Failed to set name to `null` on Resource: ", getUniqueId());
            ExUnoErrorDefinitions.internal.record();
        } else {
            ExUnoLogger.trace("Setting name to '", name, "' for Resource: ", getUniqueId());
            this.name = name;
        }
    }

    /**
     * Returns true if this Resource has a metric with same type and value
     *
     * @param metric The metric that we want to see if this Resource has
     * @return True if the Resource as a metric with same type and value
     */
    @Override
    public boolean hasMetric(IMetric metric) {
        // containsKey is checked first, so getMetric does not return null here. The match uses the
        // metric's own equals, not only its type.
        return metrics.containsKey(metric.getType()) && getMetric(metric.getType()).equals(metric);
    }

    /**
     * Returns true if this Resource has a metric with specified type
     *
     * @param metricType The type of metric that we want to see if this Resource has
     * @return True if the Resource as a metric of specified type
     */
    @Override
    public boolean hasMetric(String metricType) {
        return metrics.containsKey(metricType);
    }

    /**
     * Returns the metric with specified type
     *
     * @param metricType The type of metric that we want to get
     * @return Metric
     */
    @Override
    public @Nullable
    IMetric getMetric(String metricType) {
        return metrics.get(metricType);
    }

    /**
     * Returns the Metrics with specified types
     *
     * @return ArrayList of IMetric types
     */
    @Override
    public ArrayList<IMetric> getMetrics(Collection<String> typesToKeep) {
        return filterMetrics(typesToKeep, new ArrayList<>());
    }

    /**
     * Returns all the Metrics of this Resource
     *
     * @return ArrayList of IMetric types
     */
    @Override
    public ArrayList<IMetric> getMetrics() {
        // This returns a new list in metric-type order, because the TreeMap sorts by type. Callers
        // may change the list without touching the resource, but the metrics in it are the stored
        // ones.
        return new ArrayList<>(metrics.values());
    }

    /**
     * Gets all the Metrics of this Resource marked as keys
     *
     * @return ArrayList of Keys
     */
    @Override
    public ArrayList<IMetric> getKeys() {
        ArrayList<IMetric> keys = new ArrayList<IMetric>();
        for (IMetric metric : getMetrics()) {
            if (metric.isKey()) {
                keys.add(metric);
            }
        }
        return keys;
    }

    /**
     * Gets all the Metrics of this Resource not marked as keys
     *
     * @return ArrayList of non-keys
     */
    @Override
    public ArrayList<IMetric> getNonKeys() {
        ArrayList<IMetric> nonKeys = new ArrayList<IMetric>();
        for (IMetric metric : getMetrics()) {
            if (!metric.isKey()) {
                nonKeys.add(metric);
            }
        }
        return nonKeys;
    }

    /**
     * Gets all the Metrics of this Resource marked as properties
     *
     * @return ArrayList of properties
     */
    @Override
    public ArrayList<IMetric> getProperties() {
        ArrayList<IMetric> keys = new ArrayList<IMetric>();
        for (IMetric metric : getMetrics()) {
            if (metric.isProperty()) {
                keys.add(metric);
            }
        }
        return keys;
    }

    /**
     * Gets all the Metrics of this Resource marked as properties and not keys
     *
     * @return ArrayList of non-key properties
     */
    @Override
    public ArrayList<IMetric> getNonKeyProperties() {
        ArrayList<IMetric> nonKeyProperties = new ArrayList<IMetric>();
        for (IMetric metric : getMetrics()) {
            if (metric.isProperty() && !metric.isKey()) {
                nonKeyProperties.add(metric);
            }
        }
        return nonKeyProperties;
    }

    /**
     * Gets all the Metrics of this Resource that are not marked as properties
     *
     * @return ArrayList of non-properties
     */
    @Override
    public ArrayList<IMetric> getNonProperties() {
        ArrayList<IMetric> nonProperties = new ArrayList<IMetric>();
        for (IMetric metric : getMetrics()) {
            if (!metric.isProperty()) {
                nonProperties.add(metric);
            }
        }
        return nonProperties;
    }

    @Override
    public ArrayList<IMetric> getMetricsByTag(String metricTag) {
        // The single tag is wrapped in a one-element list.
        return getMetricsByTags(Arrays.asList(metricTag));
    }

    @Override
    public ArrayList<IMetric> getMetricsByTags(Collection<String> tagsToKeep) {
        return filterMetrics(new ArrayList<>(), tagsToKeep);
    }

    /**
     * Returns the String value of the metric with specified type
     *
     * @param metricType The type of metric that we want to get the value for
     * @return Metric value
     */
    @Override
    public @Nullable
    String getMetricStringValue(String metricType) {
        IMetric metric = getMetric(metricType);
        // A missing metric gives null and is only traced, so callers cannot tell it apart from a
        // null value.
        if (metric == null) {
            ExUnoLogger.trace("Value requested from '", metricType, "' but metric not found.");
            return null;
        } else {
            return metric.getStringValue();
        }
    }

    /**
     * Returns the Number value of the metric with specified type
     *
     * @param metricType The type of metric that we want to get the value for
     * @return Metric value
     */
    @Override
    public @Nullable
    Number getMetricNumberValue(String metricType) {
        IMetric metric = getMetric(metricType);
        if (metric == null) {
            ExUnoLogger.trace("Value requested from '", metricType, "' but metric not found.");
            return null;
        } else {
            return metric.getNumberValue();
        }
    }

    /**
     * Returns the Boolean value of the metric with specified type
     *
     * @param metricType The type of metric that we want to get the value for
     * @return Metric value
     */
    @Override
    public @Nullable
    Boolean getMetricBooleanValue(String metricType) {
        IMetric metric = getMetric(metricType);
        if (metric == null) {
            ExUnoLogger.trace("Value requested from '", metricType, "' but metric not found.");
            return null;
        } else {
            return metric.getBooleanValue();
        }
    }

    /**
     * Returns all the Events of this Resource
     *
     * @return ArrayList of IResourceEvent types
     */
    @Override
    public ArrayList<IResourceEvent> getEvents() {
        // This returns a new list in insertion order; the events in it are the stored objects.
        return new ArrayList<>(events);
    }

    /**
     * Returns all the Events of this Resource of specified type
     *
     * @return ArrayList of matching IResourceEvents
     */
    @Override
    public ArrayList<IResourceEvent> getEvents(String eventType) {
        ArrayList<IResourceEvent> matchingEvents = new ArrayList<IResourceEvent>();

        for (IResourceEvent event : events) {
            // Matching is case-sensitive, and eventType must not be null.
            if (eventType.equals(event.getType())) {
                matchingEvents.add(event);
            }
        }
        return matchingEvents;
    }

    /**
     * Returns all the Events of this Resource of specified severity
     *
     * @return ArrayList of matching IResourceEvents
     */
    @Override
    public ArrayList<IResourceEvent> getEvents(Severity severity) {
        ArrayList<IResourceEvent> matchingEvents = new ArrayList<IResourceEvent>();

        for (IResourceEvent event : events) {
            if (severity.equals(event.getSeverity())) {
                matchingEvents.add(event);
            }
        }
        return matchingEvents;
    }

    /**
     * Returns all the events of this Resource that are greater than or equal to
     * specified severity
     *
     * @return ArrayList of matching IResourceEvents
     */
    @Override
    public ArrayList<IResourceEvent> getEventsOfEqualOrGreaterSeverity(Severity minimumSeverity) {
        ArrayList<IResourceEvent> matchingEvents = new ArrayList<IResourceEvent>();

        for (IResourceEvent event : events) {
            // isLessSevere on the minimum means the event's severity is higher. Together with the
            // equals check, the bound is inclusive.
            if (minimumSeverity.equals(event.getSeverity()) || minimumSeverity.isLessSevere(event.getSeverity())) {
                matchingEvents.add(event);
            }
        }
        return matchingEvents;
    }

    /**
     * Returns all the events of this Resource that are less than or equal to
     * specified severity
     *
     * @return ArrayList of matching IResourceEvents
     */
    @Override
    public ArrayList<IResourceEvent> getEventsOfEqualOrLesserSeverity(Severity maximumSeverity) {
        ArrayList<IResourceEvent> matchingEvents = new ArrayList<IResourceEvent>();

        for (IResourceEvent event : events) {
            // isMoreSevere on the maximum means the event's severity is lower. Together with the
            // equals check, the bound is inclusive.
            if (maximumSeverity.equals(event.getSeverity()) || maximumSeverity.isMoreSevere(event.getSeverity())) {
                matchingEvents.add(event);
            }
        }
        return matchingEvents;
    }

    /**
     * Returns all the Events of this Resource of specified type and severity
     *
     * @return ArrayList of matching IResourceEvents
     */
    @Override
    public ArrayList<IResourceEvent> getEvents(String eventType, Severity severity) {
        ArrayList<IResourceEvent> matchingEvents = new ArrayList<IResourceEvent>();

        for (IResourceEvent event : events) {
            if (eventType.equals(event.getType()) && severity.equals(event.getSeverity())) {
                matchingEvents.add(event);
            }
        }
        return matchingEvents;
    }

    /**
     * Returns all the events of this Resource of specified type that are greater
     * than or equal to specified severity
     *
     * @return ArrayList of matching IResourceEvents
     */
    @Override
    public ArrayList<IResourceEvent> getEventsOfEqualOrGreaterSeverity(String eventType, Severity minimumSeverity) {
        ArrayList<IResourceEvent> matchingEvents = new ArrayList<IResourceEvent>();

        for (IResourceEvent event : events) {
            if (eventType.equals(event.getType())
                    && (minimumSeverity.equals(event.getSeverity()) || minimumSeverity.isLessSevere(event.getSeverity()))) {
                matchingEvents.add(event);
            }
        }
        return matchingEvents;
    }

    /**
     * Returns all the events of this Resource of specified type that are less than
     * or equal to specified severity
     *
     * @return ArrayList of matching IResourceEvents
     */
    @Override
    public ArrayList<IResourceEvent> getEventsOfEqualOrLesserSeverity(String eventType, Severity maximumSeverity) {
        ArrayList<IResourceEvent> matchingEvents = new ArrayList<IResourceEvent>();

        for (IResourceEvent event : events) {
            if (eventType.equals(event.getType())
                    && (maximumSeverity.equals(event.getSeverity()) || maximumSeverity.isMoreSevere(event.getSeverity()))) {
                matchingEvents.add(event);
            }
        }
        return matchingEvents;
    }

    /**
     * Determine if Resource HAS an Event equal to the given one
     *
     * @param resourceEvent Event to search for
     * @return True if identical Event is found
     */
    @Override
    public boolean hasEvent(IResourceEvent resourceEvent) {
        for (IResourceEvent event : events) {
            if (event.equals(resourceEvent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determine if Resource HAS an Event of the specified type
     *
     * @param eventType Event type to search for
     * @return True if Event is found
     */
    @Override
    public boolean hasEvent(String eventType) {
        return getEvents(eventType).size() > 0;
    }

    /**
     * Determine if Resource HAS an Event of the specified severity
     *
     * @param severity Event severity to search for
     * @return True if Event is found
     */
    @Override
    public boolean hasEvent(Severity severity) {
        return getEvents(severity).size() > 0;
    }

    /**
     * Determine if Resource HAS an Event of greater than or equal to specified
     * severity
     *
     * @param minimumSeverity Minimum Event severity to search for
     * @return True if Event is found
     */
    @Override
    public boolean hasEventOfEqualOrGreaterSeverity(Severity minimumSeverity) {
        return getEventsOfEqualOrGreaterSeverity(minimumSeverity).size() > 0;
    }

    /**
     * Determine if Resource HAS an Event of less than or equal to specified
     * severity
     *
     * @param maximumSeverity Maximum Event severity to search for
     * @return True if Event is found
     */
    @Override
    public boolean hasEventOfEqualOrLesserSeverity(Severity maximumSeverity) {
        return getEventsOfEqualOrLesserSeverity(maximumSeverity).size() > 0;
    }

    /**
     * Determine if Resource HAS an Event of the specified type and severity
     *
     * @param eventType Event type to search for
     * @param severity  Event severity to search for
     * @return True if Event is found
     */
    @Override
    public boolean hasEvent(String eventType, Severity severity) {
        return getEvents(eventType, severity).size() > 0;
    }

    /**
     * Determine if Resource HAS an Event of the specified type and greater than or
     * equal to specified severity
     *
     * @param eventType       Event type to search for
     * @param minimumSeverity Minimum Event severity to search for
     * @return True if Event is found
     */
    @Override
    public boolean hasEventOfEqualOrGreaterSeverity(String eventType, Severity minimumSeverity) {
        return getEventsOfEqualOrGreaterSeverity(eventType, minimumSeverity).size() > 0;
    }

    /**
     * Determine if Resource HAS an Event of the specified type and less than or
     * equal to specified severity
     *
     * @param eventType       Event type to search for
     * @param maximumSeverity Maximum Event severity to search for
     * @return True if Event is found
     */
    @Override
    public boolean hasEventOfEqualOrLesserSeverity(String eventType, Severity maximumSeverity) {
        return getEventsOfEqualOrLesserSeverity(eventType, maximumSeverity).size() > 0;
    }

    /**
     * Adds a new non-key metric to the current resource, overwrites duplicates
     *
     * @param additionalMetric Metric to add to the resource
     */
    public void addMetric(IMetric additionalMetric) {
        // A null metric is logged and recorded as an internal error, not thrown.
        if (additionalMetric == null) {
            ExUnoLogger.error("Failed to add metric to resource `" + getName() + "`: the metric was null.");
            ExUnoErrorDefinitions.internal.record();
        } else {
            // Keys can only be stored through the constructors. After construction a key metric is
            // dropped with a warning, so the key set and uniqueId stay as they were.
            if (additionalMetric.isKey()) {
                ExUnoLogger.warn("Cannot add Key Metrics after creation of Resource.");
            } else {
                putMetric(additionalMetric);
            }
        }
    }

    /**
     * Adds a list of metrics to the current resource, overwrites duplicates
     *
     * @param additionalMetrics Metrics to add to the resource
     */
    public void addMetrics(IMetric... additionalMetrics) {
        // The HashSet drops arguments equal to each other and loses their order. When two
        // arguments share a type, which one ends up stored is not defined. withMetrics(IMetric...)
        // keeps argument order, so there the last one wins.
        addMetrics(new HashSet<IMetric>(Arrays.asList(additionalMetrics)));
    }

    /**
     * Adds a list of metrics to the current resource, overwrites duplicates
     *
     * @param additionalMetrics Metrics to add to the resource
     */
    public void addMetrics(Collection<? extends IMetric> additionalMetrics) {
        for (IMetric metric : additionalMetrics) {
            addMetric(metric);
        }
    }

    /**
     * Adds all the non-key metrics from the other resource to the current
     * resource, overwrites duplicates
     *
     * @param resource Resource whose metrics we are adding to Current Resource
     */
    public void addMetrics(IResource resource) {
        // Only non-keys are taken, since addMetric would reject the other resource's keys with a
        // warning.
        addMetrics(resource.getNonKeys());
    }

    /**
     * These fluent methods change this resource and return it, not a copy.
     */
    public ExUnoResource with(IMetric additionalMetric) {
        return withMetrics(additionalMetric);
    }

    public ExUnoResource withMetric(IMetric additionalMetric) {
        return withMetrics(additionalMetric);
    }

    public ExUnoResource withMetrics(IMetric... additionalMetrics) {
        return withMetrics(Arrays.asList(additionalMetrics));
    }

    public ExUnoResource withMetrics(Collection<? extends IMetric> additionalMetrics) {
        addMetrics(additionalMetrics);
        return this;
    }

    /**
     * Adds a String-based metric to an Object Resource.
     *
     * @param metricType  The type of metric to add to the Resource.
     * @param metricValue The value Resource's metric.
     */
    public void withMetric(String metricType, String metricValue) throws ExUnoException {
        // Only DefinitionNotFoundException is caught: it is logged and nothing is added. Other
        // ExUnoExceptions propagate. A definition that yields a key metric is dropped by
        // addMetric.
        try {
            addMetric(ExUnoDefinition.toMetric(getType(), metricType, metricValue));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error("Definition not found for Test Result of type: ", getType(), ".", metricType);
        }
    }

    /**
     * Adds a Numeric metric to an Object Resource.
     *
     * @param metricType  The type of metric to add to the Resource.
     * @param metricValue The value Resource's metric.
     */
    public void withMetric(String metricType, Number metricValue) throws ExUnoException {
        try {
            addMetric(ExUnoDefinition.toMetric(getType(), metricType, metricValue));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error("Definition not found for Test Result of type: ", getType(), ".", metricType);
        }
    }

    /**
     * Adds a Boolean metric to an Object Resource.
     *
     * @param metricType  The type of metric to add to the Resource.
     * @param metricValue The value Resource's metric.
     */
    public void withMetric(String metricType, Boolean metricValue) throws ExUnoException {
        try {
            addMetric(ExUnoDefinition.toMetric(getType(), metricType, metricValue));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error("Definition not found for Test Result of type: ", getType(), ".", metricType);
        }
    }

    /**
     * Removes a metric from the current resource
     *
     * @param metricType The metric to remove from the resource
     * @return True if operation was successful
     */
    public boolean removeMetric(String metricType) {
        IMetric metric = getMetric(metricType);
        if (metric == null) {
            ExUnoLogger.trace("Could not find metric '", metricType, "' in Resource: ", getUniqueId());
            return false;
        }

        // Removing a metric does not rebuild uniqueId, so keys are kept to leave the ID matching
        // the stored keys.
        if (metric.isKey()) {
            ExUnoLogger.warn("Cannot remove Key Metrics. Problem occurred while processing Resource: ", getUniqueId());
            return false;
        } else {
            metrics.remove(metricType);
            return true;
        }
    }

    /**
     * Adds an event to the current resource
     *
     * @param additionalEvent Event to be added
     */
    public void addEvent(IResourceEvent additionalEvent) {
        // A null event is logged and recorded as an internal error, not thrown.
        if (additionalEvent == null) {
            ExUnoLogger.error("Failed to add event to resource `" + getName() + "`: the event was null.");
            ExUnoErrorDefinitions.internal.record();
        } else {
            putEvent(additionalEvent);
        }
    }

    /**
     * Adds a list of events to the current resource
     *
     * @param additionalEvents Events to add to the resource
     */
    public void addEvents(IResourceEvent... additionalEvents) {
        // The HashSet drops equal events and appends the rest in no defined order. Since equals
        // compares events by position, use withEvents(IResourceEvent...) when order or repeats
        // matter.
        addEvents(new HashSet<IResourceEvent>(Arrays.asList(additionalEvents)));
    }

    /**
     * Adds a list of events to the current resource
     *
     * @param additionalEvents Events to add to the resource
     */
    public void addEvents(Collection<? extends IResourceEvent> additionalEvents) {
        for (IResourceEvent event : additionalEvents) {
            addEvent(event);
        }
    }

    /**
     * Adds all the events from the other resource to the current resource
     *
     * @param resource Resource whose events we are adding to Current Resource
     */
    public void addEvents(IResource resource) {
        addEvents(resource.getEvents());
    }

    public ExUnoResource with(IResourceEvent additionalEvent) {
        return withEvents(additionalEvent);
    }

    public ExUnoResource withEvent(IResourceEvent additionalEvent) {
        return withEvents(additionalEvent);
    }

    public ExUnoResource withEvents(IResourceEvent... additionalEvents) {
        return withEvents(Arrays.asList(additionalEvents));
    }

    public ExUnoResource withEvents(Collection<? extends IResourceEvent> additionalEvents) {
        addEvents(additionalEvents);
        return this;
    }

    /**
     * Adds an event to the current resource given an event type.
     *
     * @param eventType The event definition type to add to the Resource.
     * @param message   The message to show in the event.
     */
    public void withEvent(String eventType, String message) throws ExUnoException {
        // Only DefinitionNotFoundException is caught: it is logged and no event is added. Other
        // ExUnoExceptions propagate.
        try {
            addEvent(ExUnoDefinition.toEvent(getType(), eventType, message));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error("Definition not found for Test Result of type: ", getType(), ".", eventType);
        }
    }

    /**
     * Adds an event to the current resource given an event type and severity.
     *
     * @param eventType The event definition type to add to the Resource.
     * @param severity  The severity of the event.
     * @param message   The message to show in the event.
     */
    public void withEvent(String eventType, Severity severity, String message) throws ExUnoException {
        try {
            addEvent(ExUnoDefinition.toEvent(getType(), eventType, severity, message));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error("Definition not found for Test Result of type: ", getType(), ".", eventType);
        }
    }

    /**
     * Adds an event to the current resource given an event type and recommendation.
     *
     * @param eventType      The event definition type to add to the Resource.
     * @param message        The message to show in the event.
     * @param recommendation The recommendation for the event.
     */
    public void withEvent(String eventType, String message, String recommendation) throws ExUnoException {
        try {
            addEvent(ExUnoDefinition.toEvent(getType(), eventType, message, recommendation));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error("Definition not found for Test Result of type: ", getType(), ".", eventType);
        }
    }

    /**
     * Adds an event to the current resource given an event type, severity and
     * recommendation.
     *
     * @param eventType      The event definition type to add to the Resource.
     * @param severity       The severity of the event.
     * @param message        The message to show in the event.
     * @param recommendation The recommendation for the event.
     */
    public void withEvent(String eventType, Severity severity, String message, String recommendation) throws ExUnoException {
        try {
            addEvent(ExUnoDefinition.toEvent(getType(), eventType, severity, message, recommendation));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error("Definition not found for Test Result of type: ", getType(), ".", eventType);
        }
    }

    /**
     * Removes events that match the event type specified from the current resource
     *
     * @param eventType The event type to remove from this resource
     * @return True if operation was successful
     */
    public boolean removeEvents(String eventType) {
        int removedEvents = 0;

        Iterator<IResourceEvent> eventIterator = events.iterator();

        while (eventIterator.hasNext()) {
            IResourceEvent event = eventIterator.next();
            // Type matching here ignores case, while getEvents(String) and hasEvent(String) match
            // case-sensitively. Every matching event is removed, not only the first.
            if (event.getType().equalsIgnoreCase(eventType)) {
                eventIterator.remove();
                removedEvents++;
            }
        }

        // Returns true when at least one event was removed.
        if (removedEvents == 0) {
            ExUnoLogger.trace("Could not find any events with type '", eventType, "' to remove in Resource: ", getUniqueId());
            return false;
        } else {
            return true;
        }
    }

    /**
     * Removes events that match the specific event specified from the current
     * resource
     *
     * @param eventObject The event to remove from this resource
     * @return True if operation was successful
     */
    public boolean removeEvents(IResourceEvent eventObject) {
        int removedEvents = 0;

        Iterator<IResourceEvent> eventIterator = events.iterator();

        while (eventIterator.hasNext()) {
            IResourceEvent event = eventIterator.next();
            if (event.equals(eventObject)) {
                eventIterator.remove();
                removedEvents++;
            }
        }

        if (removedEvents == 0) {
            ExUnoLogger.trace("Could not find any events matching event '", eventObject, "' to remove in Resource: ", getUniqueId());
            return false;
        } else {
            return true;
        }
    }

    /**
     * Removes events that match the severity specified from the current resource
     *
     * @param severity The severity to remove from this resource
     * @return True if operation was successful
     */
    public boolean removeEvents(Severity severity) {
        int removedEvents = 0;

        Iterator<IResourceEvent> eventIterator = events.iterator();

        while (eventIterator.hasNext()) {
            IResourceEvent event = eventIterator.next();
            if (event.getSeverity() == severity) {
                eventIterator.remove();
                removedEvents++;
            }
        }

        if (removedEvents == 0) {
            ExUnoLogger.trace("Could not find any events with severity '", severity, "' to remove in Resource: ", getUniqueId());
            return false;
        } else {
            return true;
        }
    }

    /**
     * Set value of timestamp for all metrics to current timestamp
     */
    public void setTimestamp() {
        setTimestamp(new Date());
    }

    /**
     * Set value of timestamp for all metrics to given timestamp
     *
     * @param timestamp The timestamp to set metrics to
     */
    public void setTimestamp(Date timestamp) {
        if (timestamp == null) {
            ExUnoLogger.error("Failed to set timestamp on resource `" + getName() + "`: the timestamp was null.");
            ExUnoErrorDefinitions.internal.record();
        } else {
            // The loop runs over a copy from getMetrics, so replacing map entries inside it is
            // allowed. Each metric is replaced by a new ExUnoMetric carrying the timestamp, and
            // the stored originals are not modified. A key copy is stored only if its string value
            // matches the stored one, and putMetric then rebuilds uniqueId.
            for (IMetric metric : getMetrics()) {
                ExUnoMetric mutable = new ExUnoMetric(metric);
                mutable.setTimestamp(timestamp);
                putMetric(mutable);
            }
        }
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(int spaces) {
        String indent = IndentKt.indent(spaces);
        // 2048 is only a starting capacity; the builder grows as needed.
        StringBuilder resourceString = new StringBuilder(2048);

        resourceString.append(indent).append(typeLabel);
        resourceString.append("\n").append(indent).append("  Type:          ").append(type);
        resourceString.append("\n").append(indent).append("  Name:          ").append(name);
        resourceString.append("\n").append(indent).append("  Unique ID:     ").append(getUniqueId());

        if (getKeys().size() > 0) {
            // getKeys returns a fresh list, so sorting it for display does not reorder the map.
            resourceString.append("\n\n").append(indent).append("  --- Keys ---").append(metricsToString(spaces, getKeys()));
        } else {
            resourceString.append("\n\n").append(indent).append("  --- Keyless ---");
        }

        if (getNonKeyProperties().size() > 0) {
            // Only non-key properties are printed here, so key properties are not listed twice. A
            // key that is not a property is listed again under Metrics below.
            resourceString.append("\n\n").append(indent).append("  --- Properties ---").append(metricsToString(spaces, getNonKeyProperties()));
        }

        if (getNonProperties().size() > 0) {
            resourceString.append("\n\n").append(indent).append("  --- Metrics ---").append(metricsToString(spaces, getNonProperties()));
        }

        if (events.size() > 0) {
            resourceString.append("\n\n").append(indent).append("  --- Events ---").append(eventsToString(spaces));
        }

        return resourceString.toString();
    }

    /**
     * uniqueId is not compared. Metrics are matched by type whatever the map order, but events
     * must be equal at the same positions. The same events added in a different order make two
     * resources unequal. other must not be null.
     */
    @Override
    public boolean equals(IResource other) {
        ExUnoLogger.trace("Comparing Resource '", getUniqueId(), "' to Resource: ", other.getUniqueId());

        if (!type.equals(other.getType())) {
            ExUnoLogger.trace("Other Resource has a different type: ", other.getType());
            return false;
        }

        if (!typeLabel.equals(other.getTypeLabel())) {
            ExUnoLogger.trace("Other Resource has a different type label: ", other.getTypeLabel());
            return false;
        }

        if (!name.equals(other.getName())) {
            ExUnoLogger.trace("Other Resource has a different name: ", other.getName());
            return false;
        }

        if (getMetrics().size() != other.getMetrics().size()) {
            ExUnoLogger.trace("Other Resource has a different number of Metrics");
            return false;
        }

        for (IMetric metric : getMetrics()) {
            if (!other.hasMetric(metric.getType())) {
                ExUnoLogger.trace("Other Resource does not have Metric: ", metric.getType());
                return false;
            } else if (!metric.equals(other.getMetric(metric.getType()))) {
                ExUnoLogger.trace("Metric is different in Other Resource: ", metric.getType());
                return false;
            }
        }

        ArrayList<IResourceEvent> otherEvents = other.getEvents();
        if (getEvents().size() != otherEvents.size()) {
            ExUnoLogger.trace("Other Resource has a different number of Events");
            return false;
        }

        // The sizes were checked above, so otherEvents.get(i) stays in range.
        for (int i = 0; i < events.size(); i++) {
            if (!events.get(i).equals(otherEvents.get(i))) {
                ExUnoLogger.trace("Other Resource has a different Event");
                return false;
            }
        }

        ExUnoLogger.trace("Resources are the same!");
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof IResource) {
            return equals((IResource) other);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Only fields that equals also compares are hashed, so equal resources hash alike. setName
        // changes the hash, so a resource should not be renamed while it is held in a hash-based
        // collection.
        return Objects.hash(type, typeLabel, name);
    }

    private List<IMetric> sortMetrics(List<IMetric> metrics) {
        Collections.sort(metrics, new Comparator<IMetric>() {
            @Override
            public int compare(IMetric metric1, IMetric metric2) {
                // Sorting is by display label rather than type, so the printed order can differ
                // from the map's type order. The list passed in is sorted in place.
                return metric1.getTypeLabel().compareTo(metric2.getTypeLabel());
            }
        });
        return metrics;
    }

    private List<IResourceEvent> sortEvents(List<IResourceEvent> events) {
        Collections.sort(events, new Comparator<IResourceEvent>() {
            @Override
            public int compare(IResourceEvent event1, IResourceEvent event2) {
                return event1.getTypeLabel().compareTo(event2.getTypeLabel());
            }
        });
        return events;
    }

    /**
     * A non-key metric cannot change the key set, so the ID is only rebuilt when a key is stored.
     */
    private void putMetric(IMetric metric) {
        internalPutMetric(metric);
        if (metric.isKey()) {
            this.uniqueId = generateUniqueId();
        }
    }

    /**
     * Unlike putMetric, this rebuilds the ID once after the loop, even when the collection is
     * empty or holds no keys.
     */
    private void putMetrics(Collection<? extends IMetric> metrics) {
        for (IMetric metric : metrics) {
            internalPutMetric(metric);
        }
        this.uniqueId = generateUniqueId();
    }

    // Key metrics are only replaced when the new value leaves the key unchanged.
    private void internalPutMetric(IMetric metric) {
        // A metric of a new type is stored as-is, and a non-key existing metric is always
        // replaced, even by a key metric. A stored key is replaced only by a metric with the same
        // string value, so the values uniqueId was built from do not change.
        IMetric existingMetric = metrics.get(metric.getType());

        if (existingMetric == null) {
            metrics.put(metric.getType(), metric);
        } else {
            if (!existingMetric.isKey()) {
                ExUnoLogger.debug("Overwriting metric ", metric.getType(), "  on resource ", getUniqueId());
                metrics.put(metric.getType(), metric);
            } else {
                if (existingMetric.getStringValue().equals(metric.getStringValue())) {
                    ExUnoLogger.debug("Overwriting key metric ", metric.getType(), "  on resource ", getUniqueId());
                    metrics.put(metric.getType(), metric);
                } else {
                    ExUnoLogger.warn("Not overwriting key metric ", metric.getType(), "  on resource ", getUniqueId(), ": would change key value");
                }
            }

        }
    }

    private void putEvent(IResourceEvent event) {
        events.add(event);
    }

    private void putEvents(Collection<? extends IResourceEvent> events) {
        this.events.addAll(events);
    }

    /**
     * Keys come from getKeys, which follows the TreeMap's metric-type order. The same key set
     * therefore gives the same ID whatever order the metrics were added in. It reads getType() and
     * the metrics map, so both must be set before the first call.
     */
    private String generateUniqueId() {
        ResourceIdBuilder builder = new ResourceIdBuilder(getType());
        for (IMetric key : getKeys()) {
            builder.addKeyMetric(key.getType(), key.getStringValue());
        }
        return builder.build();
    }

    private String metricsToString(int spaces, ArrayList<IMetric> metrics) {
        StringBuilder metricString = new StringBuilder();
        for (IMetric metric : sortMetrics(metrics)) {
            metricString.append("\n\n").append(metric.toString(spaces + 4));
        }
        return metricString.toString();
    }

    private String eventsToString(int spaces) {
        StringBuilder eventString = new StringBuilder();
        // The copy from getEvents is sorted, so the stored event order, which equals relies on, is
        // left as added.
        for (IResourceEvent event : sortEvents(getEvents())) {
            eventString.append("\n\n").append(event.toString(spaces + 4));
        }
        return eventString.toString();
    }

    /**
     * A metric is kept if its type is in typesToKeep or it has any tag in tagsToKeep. Each caller
     * passes an empty collection for the criterion it does not use.
     */
    private ArrayList<IMetric> filterMetrics(Collection<String> typesToKeep, Collection<String> tagsToKeep) {
        ArrayList<IMetric> filteredMetrics = new ArrayList<IMetric>();

        for (IMetric metric : getMetrics()) {
            if (typesToKeep.contains(metric.getType())) {
                ExUnoLogger.trace("Found Metric of type: ", metric.getType());
                filteredMetrics.add(metric);
            } else if (metric.hasAnyTag(tagsToKeep)) {
                ExUnoLogger.trace("Found Metric with matching tag");
                filteredMetrics.add(metric);
            }
        }
        return filteredMetrics;
    }

}
