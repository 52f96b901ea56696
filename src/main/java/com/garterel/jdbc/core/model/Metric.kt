/*
 * Builds a platform metric definition from the settings a metric builder gathers, while keeping
 * the source set that later picks, per context, where the value comes from. All configuration
 * happens once in the init block. Data type and external relationship type are mapped to the
 * matching definition calls. Units, category, tags and metadata are always applied, while
 * description, health indicator and property flag are applied only when given.
 */
package com.garterel.jdbc.core.model

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoRelationshipReferenceType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.health.IHealthIndicator

/**
 * A [MetricDefinition] whose value comes from the first source of [sourceSet] that applies to the context.
 */
class Metric<T : JdbcContext>(
    key: String,
    label: String,
    private val sourceSet: SourceSet<T>,
    description: String?,
    dataType: ExUnoDataType,
    unit: ExUnoUnit,
    category: ExUnoCategory,
    tags: Set<String>,
    metadata: Map<String, String>,
    isProperty: Boolean,
    externalRelationshipType: ExUnoRelationshipReferenceType,
    healthIndicator: IHealthIndicator?
) : MetricDefinition(key, label) {

    init {
        when (dataType) {
            ExUnoDataType.STRING -> asString()
            ExUnoDataType.BOOLEAN -> asBoolean()
            ExUnoDataType.COUNTER -> asCounter()
            ExUnoDataType.FLOAT -> asFloat()
            ExUnoDataType.INTEGER -> asInteger()
            ExUnoDataType.ENUM, ExUnoDataType.DELIMITED_STRING -> Unit // rejected by MetricBuilder
        }
        // NONE makes no call, so the metric takes part in no external relationship reference.
        when (externalRelationshipType) {
            ExUnoRelationshipReferenceType.IDENTIFIER -> asExternalIdentifier()
            ExUnoRelationshipReferenceType.REFERENCE_TO_PARENT -> asExternalReferenceToParent()
            ExUnoRelationshipReferenceType.REFERENCE_TO_CHILD -> asExternalReferenceToChild()
            ExUnoRelationshipReferenceType.REFERENCE_TO_COMPANION -> asExternalReferenceToCompanion()
            ExUnoRelationshipReferenceType.NONE -> Unit
        }
        withUnits(unit)
        withCategory(category)
        withTags(tags)
        withMetadata(metadata)
        description?.let { withDescription(it) }
        healthIndicator?.let { healthyWhen(it) }
        if (isProperty) asProperty()
    }

    /**
     * Delegates to the source set; null means no source applies to this context, and callers have
     * to handle that case.
     */
    fun getSource(context: T): Source<T>? = sourceSet.getSource(context)
}
