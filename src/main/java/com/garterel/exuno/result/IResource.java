/*
 * Defines how a collected resource is read: by its identity (unique id, type, label and name), by
 * its metrics, and by its events. Metrics can be looked up one at a time by type, which may yield
 * null, or as lists filtered by class, type or tag. Events can be filtered by event type, by exact
 * severity, or by a severity bound, and each query has a matching has form that answers yes or no.
 */
package com.garterel.exuno.result;

import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.result.IResourceEvent.Severity;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A collected object, identified by its type and key metrics, holding metrics and events.
 */
public interface IResource {

    String getUniqueId();

    String getType();

    String getTypeLabel();

    String getName();

    boolean hasMetric(IMetric metric);

    boolean hasMetric(String metricType);

    /**
     * Marked as possibly null, so callers must check the result before reading its value.
     */
    @Nullable IMetric getMetric(String metricType);

    ArrayList<IMetric> getMetrics();

    ArrayList<IMetric> getMetrics(Collection<String> typesToKeep);

    ArrayList<IMetric> getKeys();

    ArrayList<IMetric> getNonKeys();

    ArrayList<IMetric> getProperties();

    ArrayList<IMetric> getNonKeyProperties();

    ArrayList<IMetric> getNonProperties();

    ArrayList<IMetric> getMetricsByTag(String metricTag);

    ArrayList<IMetric> getMetricsByTags(Collection<String> tagsToKeep);

    /**
     * These typed shortcuts read one metric's value by its type and may return null, as marked.
     */
    @Nullable String getMetricStringValue(String metricType);

    @Nullable Number getMetricNumberValue(String metricType);

    @Nullable Boolean getMetricBooleanValue(String metricType);

    ArrayList<IResourceEvent> getEvents();

    ArrayList<IResourceEvent> getEvents(String eventType);

    ArrayList<IResourceEvent> getEvents(Severity severity);

    ArrayList<IResourceEvent> getEvents(String eventType, Severity severity);

    /**
     * The severity-bound queries include events at the given severity itself; the overloads with
     * an eventType also restrict the result to that type.
     */
    ArrayList<IResourceEvent> getEventsOfEqualOrGreaterSeverity(Severity minimumSeverity);

    ArrayList<IResourceEvent> getEventsOfEqualOrGreaterSeverity(String eventType, Severity minimumSeverity);

    ArrayList<IResourceEvent> getEventsOfEqualOrLesserSeverity(Severity maximumSeverity);

    ArrayList<IResourceEvent> getEventsOfEqualOrLesserSeverity(String eventType, Severity maximumSeverity);

    boolean hasEvent(IResourceEvent resourceEvent);

    boolean hasEvent(String eventType);

    boolean hasEvent(Severity severity);

    boolean hasEvent(String eventType, Severity severity);

    boolean hasEventOfEqualOrGreaterSeverity(Severity minimumSeverity);

    boolean hasEventOfEqualOrGreaterSeverity(String eventType, Severity minimumSeverity);

    boolean hasEventOfEqualOrLesserSeverity(Severity maximumSeverity);

    boolean hasEventOfEqualOrLesserSeverity(String eventType, Severity maximumSeverity);

    String toString(int spaces);

    /**
     * This overloads rather than overrides Object.equals, so hash-based collections and
     * equals(Object) callers do not use it.
     */
    boolean equals(IResource other);
}
