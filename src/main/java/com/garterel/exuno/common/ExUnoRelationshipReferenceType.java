package com.garterel.exuno.common;

/**
 * How a metric refers to a resource outside the collection.
 */
public enum ExUnoRelationshipReferenceType {
    /**
     * NONE is the default in ExUnoMetric, whose toString leaves it out.
     */
    NONE,
    IDENTIFIER,
    REFERENCE_TO_PARENT,
    REFERENCE_TO_CHILD,
    REFERENCE_TO_COMPANION
}
