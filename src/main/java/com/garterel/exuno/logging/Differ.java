/*
 * Compares an expected collection result with a simulated one and writes each difference to the
 * debug log, returning nothing. The collection overload checks resources by unique id in both
 * directions. It then passes each resource found on both sides but not equal to the resource
 * overload, and checks relationships in both directions. The resource overload does the same for
 * type label, name, metrics keyed by type, and events, and passes unequal metrics to the metric
 * overload. The metric overload compares label, units, data type, value and tags; no state is kept
 * between calls.
 */
package com.garterel.exuno.logging;

import com.garterel.exuno.result.ICollectionResult;
import com.garterel.exuno.result.IMetric;
import com.garterel.exuno.result.IRelationship;
import com.garterel.exuno.result.IResource;
import com.garterel.exuno.result.IResourceEvent;

/**
 * Simple logging utility to compare Expected vs Simulated Results
 */
@Deprecated
@kotlin.Deprecated(message = "This class is not supported and not used in practice; please do not use it")
public class Differ {


    /**
     * Compares given expected result with given actual result and
     * logs the differences
     *
     * @param expectedResult - The expected result to compare against
     * @param simulatedResult - The simulated result to see the difference from
     */
    public static void logDifference(ICollectionResult expectedResult, ICollectionResult simulatedResult) {
        // missing Resources
        for (IResource resource : expectedResult.getResources()) {
            // Resources are matched by unique id only, so a resource whose id matches but whose
            // content differs is not reported here; the altered pass below handles it.
            String id = resource.getUniqueId();
            if (!simulatedResult.hasResource(id)) {
                ExUnoLogger.debug("Simulated Result is missing Resource: ", id);
            }
        }

        // extra Resources
        for (IResource resource : simulatedResult.getResources()) {
            // This reverse pass finds ids present only in the simulated result, which the first
            // loop cannot see because it walks only the expected side.
            String id = resource.getUniqueId();
            if (!expectedResult.hasResource(id)) {
                ExUnoLogger.debug("Simulated Result has extra Resource: ", id);
            }
        }

        // altered Resources
        for (IResource expectedResource : expectedResult.getResources()) {
            String id = expectedResource.getUniqueId();
            // Only ids present on both sides are compared here, so each missing resource is logged
            // once, by the first loop, and never again as altered.
            if (simulatedResult.hasResource(id)) {
                IResource simulatedResource = simulatedResult.getResourceById(id);
                // The resources' own equals decides whether they differ; only then does the
                // resource overload run to log which of its checked fields changed.
                if (!expectedResource.equals(simulatedResource)) {
                    ExUnoLogger.debug("Simulated Result has altered Resource: ", id);
                    logDifference(expectedResource, simulatedResource);
                }
            }
        }

        // missing Relationships
        for (IRelationship expectedRelationship : expectedResult.getRelationships()) {
            // Relationships carry no id in this code, so membership is whatever hasRelationship
            // decides for the whole object, and there is no altered pass for them.
            if (!simulatedResult.hasRelationship(expectedRelationship)) {
                ExUnoLogger.debug("Simulated Result is missing Relationship: ", expectedRelationship);
            }
        }

        // extra Relationships
        for (IRelationship simulatedRelationship : simulatedResult.getRelationships()) {
            if (!expectedResult.hasRelationship(simulatedRelationship)) {
                ExUnoLogger.debug("Simulated Result has extra Relationship: ", simulatedRelationship);
            }
        }

    }


    /**
     * Compares given expected resource with given actual resource and
     * logs the differences
     *
     * @param expectedResource - The expected resource to compare against
     * @param simulatedResource - The simulated resource to see the difference from
     */
    public static void logDifference(IResource expectedResource, IResource simulatedResource) {
        // Each field compared here logs both values, expected first, and only when equals on the
        // expected value reports a difference.
        if (!expectedResource.getTypeLabel().equals(simulatedResource.getTypeLabel())) {
            ExUnoLogger.debug("Expected Type Label: ", expectedResource.getTypeLabel());
            ExUnoLogger.debug("Simulated Type Label: ", simulatedResource.getTypeLabel());
        }
        if (!expectedResource.getName().equals(simulatedResource.getName())) {
            ExUnoLogger.debug("Expected Name: ", expectedResource.getName());
            ExUnoLogger.debug("Simulated Name: ", simulatedResource.getName());
        }


        // missing Metrics
        for (IMetric metric : expectedResource.getMetrics()) {
            // Metrics are keyed by their type string, just as resources are keyed by unique id in
            // the collection overload.
            String metricType = metric.getType();
            if (!simulatedResource.hasMetric(metricType)) {
                ExUnoLogger.debug("Simulated Resource is missing Metric: ", metricType);
            }
        }

        // extra Metrics
        for (IMetric metric : simulatedResource.getMetrics()) {
            String metricType = metric.getType();
            if (!expectedResource.hasMetric(metricType)) {
                ExUnoLogger.debug("Simulated Resource has extra Metric: ", metricType);
            }
        }

        // altered Metrics
        for (IMetric expectedMetric : expectedResource.getMetrics()) {
            String metricType = expectedMetric.getType();
            // As with resources, only metric types present on both sides are compared, so a
            // missing metric is reported once, by the loop above.
            if (simulatedResource.hasMetric(metricType)) {
                IMetric simulatedMetric = simulatedResource.getMetric(metricType);
                if (!expectedMetric.equals(simulatedMetric)) {
                    ExUnoLogger.debug("Simulated Resource has altered Metric: ", metricType);
                    logDifference(expectedMetric, simulatedMetric);
                }
            }
        }

        // missing ResourceEvents
        for (IResourceEvent expectedEvent : expectedResource.getEvents()) {
            // Events, like relationships, are matched as whole objects through hasEvent and get no
            // altered pass.
            if (!simulatedResource.hasEvent(expectedEvent)) {
                ExUnoLogger.debug("Simulated Resource is missing ResourceEvent: ", expectedEvent);
            }
        }

        // extra ResourceEvents
        for (IResourceEvent simulatedEvent : simulatedResource.getEvents()) {
            if (!expectedResource.hasEvent(simulatedEvent)) {
                ExUnoLogger.debug("Simulated Resource has extra ResourceEvent: ", simulatedEvent);
            }
        }

    }

    /**
     * Compares given expected metric with given actual metric and
     * logs the differences
     *
     * @param expectedMetric - The expected metric to compare against
     * @param simulatedMetric - The simulated metric to see the difference from
     */
    public static void logDifference(IMetric expectedMetric, IMetric simulatedMetric) {
        if (!expectedMetric.getTypeLabel().equals(simulatedMetric.getTypeLabel())) {
            ExUnoLogger.debug("Expected Type Label: ", expectedMetric.getTypeLabel());
            ExUnoLogger.debug("Simulated Type Label: ", simulatedMetric.getTypeLabel());
        }
        if (!expectedMetric.getUnits().equals(simulatedMetric.getUnits())) {
            ExUnoLogger.debug("Expected Units: ", expectedMetric.getUnits());
            ExUnoLogger.debug("Simulated Units: ", simulatedMetric.getUnits());
        }
        // Values are compared only when the data types agree, since the value getter to call
        // depends on the type; a type mismatch logs the two types and no values.
        if (!expectedMetric.getDataType().equals(simulatedMetric.getDataType())) {
            ExUnoLogger.debug("Expected Data Type: ", expectedMetric.getDataType());
            ExUnoLogger.debug("Simulated Data Type: ", simulatedMetric.getDataType());
        } else {

            // Each branch pairs a type test with a value comparison, so a string metric whose
            // values match falls through to the numeric and boolean tests.
            if (expectedMetric.getDataType().isString() && !expectedMetric.getStringValue().equals(simulatedMetric.getStringValue())) {
                ExUnoLogger.debug("Expected Value: ", expectedMetric.getStringValue());
                ExUnoLogger.debug("Simulated Value: ", simulatedMetric.getStringValue());
            } else if (expectedMetric.getDataType().isNumeric() && !expectedMetric.getNumberValue().equals(simulatedMetric.getNumberValue())) {
                ExUnoLogger.debug("Expected Value: ", expectedMetric.getNumberValue());
                ExUnoLogger.debug("Simulated Value: ", simulatedMetric.getNumberValue());
            } else if (expectedMetric.getDataType().isBoolean() && !(expectedMetric.getBooleanValue() == simulatedMetric.getBooleanValue())) {
                ExUnoLogger.debug("Expected Value: ", expectedMetric.getBooleanValue());
                ExUnoLogger.debug("Simulated Value: ", simulatedMetric.getBooleanValue());
            }
        }

        // missing tags
        for (String tag : expectedMetric.getTags()) {
            // Tags are checked by membership in both directions, so a change in tag order logs
            // nothing, while a tag listed twice and absent on the other side is logged twice.
            if (!simulatedMetric.hasTag(tag)) {
                ExUnoLogger.debug("Simulated Metric is missing tag: ", tag);
            }
        }

        // extra tags
        for (String tag : simulatedMetric.getTags()) {
            if (!expectedMetric.hasTag(tag)) {
                ExUnoLogger.debug("Simulated Metric has extra tag: ", tag);
            }
        }

    }
}
