package com.garterel.jdbc.core.builders

import com.garterel.exuno.result.IResource
import com.garterel.jdbc.core.model.CustomRelationship
import com.garterel.jdbc.core.model.ExternallyComputedRelationship
import com.garterel.jdbc.core.model.MatchingRelationship
import com.garterel.jdbc.core.model.Relationship

/**
 * Builder for creating relationships between two parent and child
 * kinds.
 *
 * @param parentType Kind of the parent resource
 * @param childType Kind of the child resource
 */
class RelationshipBuilder(
    private val parentType: String,
    private val childType: String
) {

    private var parentMetric: String? = null
    private var childMetric: String? = null
    /**
     * Both transformations default to identity, so values are compared as extracted.
     */
    private var parentMetricTransformation: (String) -> String = { it }
    private var childMetricTransformation: (String) -> String = { it }
    private var function: ((IResource, IResource) -> Boolean)? = null

    /**
     * Defines the parent's metric key that will be used to
     * match with the child's metric.
     *
     * The metric's extracted value must be a string.
     *
     * An optional 'metricTransformation' can be applied to parent
     * values before they are matched against the child values.
     *
     * @param parentMetric parent's metric key used for matching
     * @param metricTransformation transforms metric's string value before comparing
     */
    fun parentMetric(
        parentMetric: String,
        metricTransformation: (String) -> String = { it }
    ) {
        // Calling this again replaces the key, and leaving out the transformation resets it to
        // identity.
        this.parentMetric = parentMetric
        this.parentMetricTransformation = metricTransformation
    }

    /**
     * Defines the child's metric key that will be used to
     * match with the parent's metric.
     *
     * The metric's extracted value must be a string.
     *
     * An optional 'metricTransformation' can be applied to child
     * values before they are matched against the parent values.
     *
     * @param childMetric child's metric key used for matching
     * @param metricTransformation transforms metric's string value before comparing
     */
    fun childMetric(
        childMetric: String,
        metricTransformation: (String) -> String = { it }
    ) {
        // Calling this again replaces the key, and leaving out the transformation resets it to
        // identity.
        this.childMetric = childMetric
        this.childMetricTransformation = metricTransformation
    }

    /**
     * Defines a custom function to match a parent resource to its
     * children.
     *
     * This cannot be used in conjunction with 'parentMetric' and
     * 'childMetric' setting.
     *
     * @param function Custom function to match parent to child.
     */
    fun matchingFunction(function: (IResource, IResource) -> Boolean) {
        // A later call replaces the earlier function.
        this.function = function
    }

    internal fun build(): Relationship {
        // Local copies let the nullable properties be smart-cast inside the branches below.
        val parentMetric = this.parentMetric
        val childMetric = this.childMetric
        val function = this.function

        // Exactly three combinations are accepted: nothing set, both metrics without a function,
        // or a function alone. Every other combination throws.
        return when {
            parentMetric == null && childMetric == null && function == null -> {
                ExternallyComputedRelationship(
                    parentType = parentType,
                    childType = childType
                )
            }
            parentMetric != null && childMetric != null && function == null -> {
                // A null metric value skips the user transformation and stays null.
                MatchingRelationship(
                    parentType = parentType,
                    parentMetricType = parentMetric,
                    parentMetricTransformation = { v -> v?.let(parentMetricTransformation) },
                    childType = childType,
                    childMetricType = childMetric,
                    childMetricTransformation = { v -> v?.let(childMetricTransformation) }
                )
            }
            parentMetric == null && childMetric == null && function != null -> {
                CustomRelationship(
                    parentType = parentType,
                    childType = childType,
                    matchingTest = function
                )
            }
            else -> {
                // Reaching here with a function means at least one metric was also set. Without a
                // function, exactly one of the two metrics is set.
                if (function != null) {
                    throw RelationshipConfigurationException(
                        parentType = parentType,
                        childType = childType,
                        message = "'parentMetric' and 'childMetric' functions cannot be used with 'matchingFunction'."
                    )
                } else {
                    throw RelationshipConfigurationException(
                        parentType = parentType,
                        childType = childType,
                        message = "'parentMetric' and 'childMetric' functions must both be set."
                    )
                }
            }
        }
    }
}
