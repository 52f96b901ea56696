/*
 * Builds the description of one metric type through chained calls that each return the same
 * instance. It records the class (metric, property or key), the value data type, units, tags,
 * category, health indicator, metadata and external relationship role. Most setters log a warning
 * and keep the previous value when given null. The health indicator and the external relationship
 * type can each be set only once; a second attempt throws IllegalStateException. The toMetric
 * overloads wrap a raw string, number or boolean in an ExUnoMetric, copy these settings onto it
 * and check its data type against the declared one, while toString renders the settings as a
 * padded block.
 */
package com.garterel.exuno.definition

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.common.ExUnoMetricClass
import com.garterel.exuno.common.ExUnoRelationshipReferenceType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.exuno.common.Nullable
import com.garterel.exuno.common.indent
import com.garterel.exuno.common.InvalidValueException
import com.garterel.exuno.health.IHealthIndicator
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoMetric
import com.garterel.exuno.result.IMetric

open class MetricDefinition(
        private val type: String,
        private val typeLabel: String
) : IMetricDefinition
{
    override fun getType() = type
    override fun getTypeLabel() = typeLabel
    // Starts as METRIC; only asKey and asProperty change it, and once it is KEY, asProperty no
    // longer changes it.
    private var metricClass = ExUnoMetricClass.METRIC
    // Defaults to String, so a definition never given a type accepts only string values in
    // toMetric. Each as* type call replaces the previous choice, so the last call wins.
    private var internalDataType: DataType = DataType.String
    private var units = ExUnoUnit.UNITLESS
        private set
    // Tags accumulate across withTag and withTags calls; because this is a set, repeated tags are
    // stored once.
    private val tags = mutableSetOf<kotlin.String>()
    private var description: kotlin.String? = null
        private set
    // Stays null until collectedWhen is called; getLimitation turns it into a sentence, and null
    // there means "No Limitation".
    private var collectedWhenReason: kotlin.String? = null
    // Written only by healthyWhen, which refuses to replace a non-null value.
    private var healthIndicator: IHealthIndicator? = null
        private set
    private var hidden: kotlin.Boolean = false
    private var category = ExUnoCategory.UNCATEGORIZED
    // Later withMetadata calls overwrite earlier values stored under the same key.
    private val metadata = mutableMapOf<kotlin.String, kotlin.String>()
    // Leaves NONE through exactly one asExternal* call; every other asExternal* call after that
    // throws.
    private var externalRelationshipType = ExUnoRelationshipReferenceType.NONE
        private set
    override fun getUnits() = units
    override fun getTags() = tags
    @Nullable
    override fun getDescription() = description
    @Nullable
    override fun getHealthIndicator() = healthIndicator
    override fun getExternalRelationshipType() = externalRelationshipType

    // Never downgrades a key: asKey().asProperty() stays KEY, but asProperty().asKey() ends as KEY
    // as well.
    open fun asProperty(): MetricDefinition {
        if (metricClass != ExUnoMetricClass.KEY) {
            metricClass = ExUnoMetricClass.PROPERTY
        }
        return this
    }

    open fun asKey(): MetricDefinition {
        metricClass = ExUnoMetricClass.KEY
        return this
    }

    open fun asString(): MetricDefinition {
        internalDataType = DataType.String
        return this
    }

    open fun asInteger(): MetricDefinition {
        internalDataType = DataType.Integer
        return this
    }

    open fun asFloat(): MetricDefinition {
        internalDataType = DataType.Float
        return this
    }

    open fun asBoolean(): MetricDefinition {
        internalDataType = DataType.Boolean
        return this
    }

    open fun asCounter(): MetricDefinition {
        internalDataType = DataType.Counter
        return this
    }

    // The values go through a set before validation, so duplicates collapse: asEnum("on", "on")
    // has size 1 and fails the two-value requirement.
    open fun asEnum(vararg validValues: kotlin.String): MetricDefinition {
        asEnum(validValues.toSet())
        return this
    }

    open fun asEnum(validValues: Set<kotlin.String>): MetricDefinition {
        // At least two distinct values are required; a failure throws IllegalArgumentException and
        // leaves the current data type unchanged.
        require(validValues.size >= 2) { "Enum values must have at least two valid values" }
        internalDataType = DataType.Enum(ExUnoEnumDefinition(validValues))
        return this
    }

    open fun asDelimitedString(delimiter: kotlin.String): MetricDefinition {
        // An empty delimiter is rejected with IllegalArgumentException before the data type is
        // replaced.
        require(delimiter.isNotEmpty()) { "Delimited String values must have a non-empty delimiter" }
        internalDataType = DataType.DelimitedString(delimiter)
        return this
    }

    open fun withUnits(units: ExUnoUnit?): MetricDefinition {
        if (units == null) {
            ExUnoLogger.warn { "Parameter units was null; units not set" }
        } else {
            this.units = units
        }
        return this
    }

    open fun withTag(tag: kotlin.String): MetricDefinition {
        return withTags(tag)
    }

    open fun withTags(vararg tags: kotlin.String): MetricDefinition {
        return withTags(tags.toSet())
    }

    open fun withTags(tags: Set<kotlin.String>?): MetricDefinition {
        if (tags == null) {
            ExUnoLogger.warn { "Parameter tags was null; no tags added" }
        } else {
            this.tags.addAll(tags)
        }
        return this
    }

    // Null and blank descriptions are both refused with a warning, so any description set earlier
    // is kept.
    open fun withDescription(description: kotlin.String?): MetricDefinition {
        val outcome = "metric description not set"
        if (description == null) {
            ExUnoLogger.warn { "Parameter description was null; $outcome" }
        } else if (description.isBlank()) {
            ExUnoLogger.warn { "Description was blank; $outcome" }
        } else {
            this.description = description
        }
        return this
    }

    // Only null is refused here; the reason is later embedded verbatim into the getLimitation
    // sentence.
    open fun collectedWhen(reason: kotlin.String?): MetricDefinition {
        if (reason == null) {
            ExUnoLogger.warn { "Parameter reason was null; limitation not set" }
        } else {
            this.collectedWhenReason = reason
        }
        return this
    }

    // Throws IllegalStateException if an indicator is already present, instead of replacing it.
    open fun healthyWhen(indicator: IHealthIndicator): MetricDefinition {
        if (healthIndicator == null) {
            healthIndicator = indicator
            return this
        } else throw IllegalStateException("A metric definition can only have one health indicator.")
    }

    open fun withCategory(category: ExUnoCategory?): MetricDefinition {
        if (category == null) {
            ExUnoLogger.warn { "Parameter category was null; category not set" }
        } else {
            this.category = category
        }
        return this
    }

    // Wraps free text in an ExUnoCategory instead of using one of the predefined categories.
    open fun withCustomCategory(category: kotlin.String?): MetricDefinition {
        if (category == null) {
            ExUnoLogger.warn { "Parameter category was null; category not set" }
        } else {
            this.category = ExUnoCategory(category)
        }
        return this
    }

    // A null key is logged and skipped; the value itself is not nullable.
    open fun withMetadata(key: kotlin.String?, value: kotlin.String): MetricDefinition {
        if (key == null) {
            ExUnoLogger.warn { "Parameter key was null; metadata not added" }
        } else {
            metadata[key] = value
        }
        return this
    }

    open fun withMetadata(map: Map<kotlin.String, kotlin.String>?): MetricDefinition {
        if (map == null) {
            ExUnoLogger.warn { "Parameter map was null; metadata not added" }
        } else {
            metadata.putAll(map)
        }
        return this
    }

    // Each asExternal* method checks for NONE first, so a definition can carry only one
    // relationship role.
    open fun asExternalIdentifier(): MetricDefinition {
        if (externalRelationshipType == ExUnoRelationshipReferenceType.NONE) {
            externalRelationshipType = ExUnoRelationshipReferenceType.IDENTIFIER
            return this
        } else throw IllegalStateException("Only one external relationship type can be set for a given resource. (Attempted to set type as Identifier when type had already been set to $externalRelationshipType)")
    }

    open fun asExternalReferenceToParent(): MetricDefinition {
        if (externalRelationshipType == ExUnoRelationshipReferenceType.NONE) {
            externalRelationshipType = ExUnoRelationshipReferenceType.REFERENCE_TO_PARENT
            return this
        } else throw IllegalStateException("Only one external relationship type can be set for a given resource. (Attempted to set type as Reference To Parent  when type had already been set to $externalRelationshipType)")
    }

    open fun asExternalReferenceToChild(): MetricDefinition {
        if (externalRelationshipType == ExUnoRelationshipReferenceType.NONE) {
            externalRelationshipType = ExUnoRelationshipReferenceType.REFERENCE_TO_CHILD
            return this
        } else throw IllegalStateException("Only one external relationship type can be set for a given resource. (Attempted to set type as Reference to Child when type had already been set to $externalRelationshipType)")
    }

    open fun asExternalReferenceToCompanion(): MetricDefinition {
        if (externalRelationshipType == ExUnoRelationshipReferenceType.NONE) {
            externalRelationshipType = ExUnoRelationshipReferenceType.REFERENCE_TO_COMPANION
            return this
        } else throw IllegalStateException("Only one external relationship type can be set for a given resource. (Setting type as Reference to Companion when type had already been set to $externalRelationshipType)")
    }

    open fun asHidden(): MetricDefinition {
        this.hidden = true
        return this
    }

    // Shared settings are copied first. The enum definition or delimiter is then applied to the
    // metric so its data type can match an Enum or DelimitedString declaration before the final
    // check. A mismatch throws InvalidValueException.
    override fun toMetric(value: kotlin.String) = ExUnoMetric(type, typeLabel, value).also {
        setMetricProperties(it)

        when (internalDataType) {
            is DataType.Enum -> it.asEnum((internalDataType as DataType.Enum).definition)
            is DataType.DelimitedString -> it.asDelimitedString((internalDataType as DataType.DelimitedString).delimiter)
            else -> Unit
        }

        assertCorrectDataType(it) // last ditch check
    }

    // For a Counter definition the metric is switched with asCounter and the data type check is
    // skipped. Every other numeric value must already match the declared type.
    override fun toMetric(value: Number) = ExUnoMetric(type, typeLabel, value).also {
        setMetricProperties(it)

        when (internalDataType) {
            is DataType.Counter -> it.asCounter()
            else -> assertCorrectDataType(it) // last ditch check
        }
    }

    // Nothing is converted for booleans, so the value is accepted only when the definition was
    // declared with asBoolean.
    override fun toMetric(value: kotlin.Boolean?) = ExUnoMetric(type, typeLabel, value).also {
        setMetricProperties(it)

        assertCorrectDataType(it) // last ditch check
    }

    // Shares one copy step between all toMetric overloads, so every produced metric carries the
    // same class, units, tags, category, relationship type and hidden flag.
    private fun setMetricProperties(metric: ExUnoMetric) {
        metric.setPropertiesFromDefinition(
                metricClass,
                units,
                tags,
                category,
                externalRelationshipType,
                hidden
        )
    }

    // Compares the metric's data type with the definition's dataType and throws
    // InvalidValueException naming both the type and this definition's type.
    private fun assertCorrectDataType(metric: IMetric) {
        if (metric.dataType != dataType) throw InvalidValueException("Provided value does not match defined type '$dataType' for MetricDefinition '$type'")
    }

    override fun isMetric() = metricClass.isMetric
    override fun isProperty() = metricClass.isProperty
    override fun isKey() = metricClass.isKey
    override fun isString() = dataType.isString
    override fun isBoolean() = dataType.isBoolean
    override fun isNumeric() = dataType.isNumeric
    override fun isInteger() = dataType.isInteger
    override fun isFloat() = dataType.isFloat
    override fun isCounter() = dataType.isCounter
    override fun isEnum() = dataType.isEnum
    override fun isDelimitedString() = dataType.isDelimitedString

    @Throws(ExUnoException::class)
    override fun getValidEnumValues(): Set<kotlin.String> = internalDataType.let {
            if (it !is DataType.Enum) throw ExUnoException("This metric is not an Enum metric.")
            it.definition.validValues
        }

    override fun getDataType(): ExUnoDataType = internalDataType.toExUnoDataType()

    // Whitespace-only text counts as no description; the trim happens only inside this check.
    override fun hasDescription() = !description?.trim().isNullOrEmpty()
    override fun hasDelimiter() = (internalDataType is DataType.DelimitedString)
    @Nullable
    override fun getDelimiter() = (internalDataType as? DataType.DelimitedString)?.delimiter
    // Works by comparing text, so hasLimitation is true exactly when collectedWhen stored a
    // reason.
    override fun hasLimitation() = !getLimitation().equals("No Limitation", ignoreCase = true)
    // For example, typeLabel "Disk Usage" with reason "the disk is mounted" gives "Disk Usage will
    // only be collected when the disk is mounted."
    override fun getLimitation() = collectedWhenReason?.let { "$typeLabel will only be collected when $it." } ?: "No Limitation"

    override fun isHidden() = hidden

    override fun hasTag(tag: kotlin.String): kotlin.Boolean {
        return tags.contains(tag)
    }

    override fun isCategorized() = category.isCategorized

    override fun getCategory(): kotlin.String = category.toString()

    override fun hasHealthIndicator(): kotlin.Boolean {
        return healthIndicator != null
    }

    override fun isExternalRelationshipMetric(): kotlin.Boolean {
        return externalRelationshipType != ExUnoRelationshipReferenceType.NONE
    }

    @Nullable
    override fun getMetadata(key: kotlin.String) = key.let{ metadata[it] }
    override fun getMetadataMap() = metadata
    // Values are non-null strings, so this is true exactly when the key has been stored.
    override fun hasMetadata(key: kotlin.String) = metadata[key] != null

    override fun toString(): kotlin.String {
        return toString(0)
    }

    // The first line is typeLabel; each field follows as two spaces plus its label and colon
    // padded to 15 characters, e.g. "  Type:          cpu (METRIC)". Every line is then passed
    // through a LineIndenter built from indent(spaces).
    override fun toString(spaces: Int): kotlin.String {
        val fields = mutableListOf<Pair<kotlin.String, kotlin.String>>(
                "Type" to "$type ($metricClass)",
                "Data Type" to dataType.toString()
        )

        // Optional fields appear only when set, in this fixed order; Type, Data Type, Category and
        // Hidden are always listed.
        if (hasLimitation()) fields.add("Limitation" to getLimitation())
        if (units != ExUnoUnit.UNITLESS) fields.add("Units" to units.toString())
        healthIndicator?.let { fields.add("Healthy When" to it.toString()) }
        if (tags.any()) fields.add("Tags" to tags.toString())
        fields.add("Category" to category.toString())
        if (externalRelationshipType != ExUnoRelationshipReferenceType.NONE) fields.add("External" to externalRelationshipType.toString())
        description?.let { fields.add("Description" to it) }
        if (internalDataType is DataType.Enum) fields.add("Valid Values" to (internalDataType as DataType.Enum).definition.validValues.toString())
        fields.add("Hidden" to hidden.toString())

        return listOf(typeLabel.toString()).plus(fields.map { "  ${"${it.first}:".padEnd(15)}${it.second}" })
                .joinToString(separator = "\n", transform = LineIndenter(indent(spaces)))
    }
}
