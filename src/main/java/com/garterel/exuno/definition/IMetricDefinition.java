package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoDataType;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoRelationshipReferenceType;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.common.InvalidValueException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.health.IHealthIndicator;
import com.garterel.exuno.result.ExUnoMetric;

import java.util.Map;
import java.util.Set;

/**
 *
 * A Metric is a named value with an optional description
 *
 * A metric may hold different types of values including:
 *  A String value which limits its valid inputs based on an Enum
 *  A Boolean value
 *  A Numeric value with Units
 *  A Counter, which is a Numeric value which gets applied differently in calculations
 *
 */
public interface IMetricDefinition
{
    /**
     * Placeholder text for a metric with no limitation. Use hasLimitation to test for a limitation
     * rather than comparing getLimitation against this string.
     */
    public static final String NO_LIMITATION = "No Limitation";

    /**
     * Converts the receiving IMetricDefinition into a ExUnoMetric with the given value
     *
     * @param value Value of the resulting ExUnoMetric
     * @return A ExUnoMetric with appropriate fields populated from the fields of the receiving IMetricDefinition
     */
    public ExUnoMetric toMetric(String value) throws InvalidValueException;

    /**
     * Converts the receiving IMetricDefinition into a ExUnoMetric with the given value
     *
     * If the value provided is not of a numeric type, this will throw an exception.
     *
     * Boolean metrics should pass values as "true" or "false", as this is preferable to 0 and 1.
     * Booleans should not pass values as numbers.
     *
     * @param value Value of the resulting ExUnoMetric
     * @return A ExUnoMetric with appropriate fields populated from the fields of the receiving IMetricDefinition
     */
    public ExUnoMetric toMetric(Number value) throws InvalidValueException;

    /**
     * Converts the receiving IMetricDefinition into a ExUnoMetric with the given value
     *
     * Use this method with Boolean types.
     *
     * @param value Boolean Value of the resulting ExUnoMetric
     * @return A ExUnoMetric with appropriate fields populated from the fields of the receiving IMetricDefinition
     */
    public ExUnoMetric toMetric(Boolean value) throws InvalidValueException;

    /**
     * Returns the type of this IMetricDefinition, such as Temp or NetworkIn
     *
     * @return The type of this IMetricDefinition, such as Temp or NetworkIn
     */
    public String getType();

    /**
     * Returns the type label for the IMetricDefinition
     *
     * @return The type label for the IMetricDefinition
     */
    public String getTypeLabel();

    /**
     * Returns whether this IMetricDefinition represents a Metric
     *
     * @return True if this IMetricDefinition represents a Metric, false if it does not
     */
    public boolean isMetric();

    /**
     * Returns whether this IMetricDefinition represents a Property
     *
     * @return True if this IMetricDefinition represents a Property, false if it does not
     */
    public boolean isProperty();

    /**
     * Returns whether this IMetricDefinition is a Key
     *
     * @return True if this IMetricDefinition is a Key, false if it is not
     */
    public boolean isKey();

    /**
     * Returns whether this IMetricDefinition is a String
     *
     * @return True if this IMetricDefinition is a String, false if it is not
     */
    public boolean isString();

    /**
     * Returns whether this IMetricDefinition is a boolean
     *
     * @return True if this IMetricDefinition is a boolean, false if it is not
     */
    public boolean isBoolean();

    /**
     * Returns whether this IMetricDefinition is a Numeric
     *
     * @return True if this IMetricDefinition is a Numeric, false if it is not
     */
    public boolean isNumeric();

    /**
     * Returns whether this IMetricDefinition is an Integer
     *
     * @return True if this IMetricDefinition is an Integer, false if it is not
     */
    public boolean isInteger();

    /**
     * Returns whether this IMetricDefinition is a Float
     *
     * @return True if this IMetricDefinition is a Float, false if it is not
     */
    public boolean isFloat();

    /**
     * Returns whether this IMetricDefinition is a Counter
     *
     * @return True if this IMetricDefinition is a Counter, false if it is not
     */
    public boolean isCounter();

    /**
     * Returns whether this IMetricDefinition is an Enum
     *
     * @return True if this IMetricDefinition is an Enum, false if it is not. It may be an enum if the property is a String or an Int
     */
    public boolean isEnum();

    /**
     * Returns true if the receiving metric is a delimited string
     *
     * @return True if this metric is a delimited string
     */
    public boolean isDelimitedString();

    /**
     * Returns the valid Enum values for the Metric
     *
     * @return The valid Enum values for the Metric
     */
    public Set<String> getValidEnumValues() throws ExUnoException;

    /**
     * Returns the ExUnoUnit of this ExUnoMetric
     *
     * @return The ExUnoUnit of this ExUnoMetric
     */
    public ExUnoUnit getUnits();

    /**
     * Returns the ExUnoDataType of this ExUnoMetric
     *
     * @return The ExUnoDataType of this ExUnoMetric
     */
    public ExUnoDataType getDataType();

    /**
     * Returns the tags assigned to this IMetricDefinition
     *
     * @return The tags assigned to this IMetricDefinition
     */
    public Set<String> getTags();

    /**
     * Determines whether this IMetricDefinition has been assigned the given tag
     *
     * @param tag Name of a tag to check for existence
     * @return True if this IMetricDefinition has been assigned a tag with the given name, false otherwise
     */
    public boolean hasTag(String tag);

    /**
     * Returns whether a description String has been specified on the receiving object
     *
     * @return True if a description String has been specified
     */
    public boolean hasDescription();

    /**
     * Returns the description of this IMetricDefinition
     *
     * @return The description of this IMetricDefinition
     */
    public @Nullable String getDescription();

    /**
     * Returns whether the receiving metric has a delimiter
     *
     * @return True if this metric has a delimiter defined
     */
    public boolean hasDelimiter();

    /**
     * Returns the delimiter specified for Metric Type, such as ',' (comma)
     *
     * @return The delimiter specified for Metric Type, such as ',' (comma)
     */
    public @Nullable String getDelimiter();

    /**
     * Returns a description of any limitations of the IMetricDefinition
     *
     * @return A description of any limitations of the IMetricDefinition
     */
    public String getLimitation();

    /**
     * Returns whether this IMetricDefinition specifies a Limitation
     *
     * @return True if this IMetricDefinition specifies a Limitation, false otherwise
     */
    public boolean hasLimitation();

    /**
     * Returns whether this ExUnoMetric is hidden
     *
     * @return True if this ExUnoMetric is hidden, false otherwise
     */
    public boolean isHidden();

    /**
     * Returns whether this IMetricDefinition is categorized
     *
     * @return True if this IMetricDefinition is categorized, false otherwise
     */
    public boolean isCategorized();

    /**
     * Returns the category for this IMetricDefinition
     *
     * @return The category of this IMetricDefinition, if assigned, or null
     */
    public String getCategory();

    /**
     * Returns whether this IMetricDefinition has a configured health indicator.
     *
     * @return True if this IMetricDefinition has a configured health indicator, false otherwise.
     */
    public boolean hasHealthIndicator();

    /**
     * Returns the health indicator associated with this IMetricDefinition, if an indicator has/was
     * assigned to this IMetricDefinition
     *
     * @return The associated IHealthIndicator of this IMetricDefinition, or null if it does not exist
     */
    public IHealthIndicator getHealthIndicator();

    /**
     * Returns whether a metric definition as an external relationship metric.
     *
     * Metrics of this nature are considered to be key metrics which reference one or more other resources
     * without the use of explicit relationship objects. Instead, they leverage naming or other methods
     * of indicating relationships.
     *
     * This typically cannot be set to true on Integer or Float metrics unless the value is cloaked in
     * a String or Boolean to prevent the value from being rounded.
     *
     * Delimiters should be specified if this is for a delimited string to communicate the delimiter
     * to the receiving EU.
     *
     * @return True if this metric definition references another resource explicitly, instead of with a relationship.
     */
    public boolean isExternalRelationshipMetric();

    /**
     * If the metric is an external relationship metric, this indicates which type of relationship is being processed.
     *
     * @return The type of relationship referenced by this metric.
     */
    public ExUnoRelationshipReferenceType getExternalRelationshipType();

    /**
     * Returns the metadata String for the given Key.
     *
     * The result will be null if there is no metadata
     * with the provided key or the value of the metadata
     * for the associated key is null.
     *
     * @param key
     * @return The metadata String or null if it doesn't exist
     */
    public @Nullable String getMetadata(String key);

    /**
     * Returns the metadata Map for this Metric
     *
     * @return The metadata as a Map
     */
    public Map<String, String> getMetadataMap();

    /**
     * Returns whether this IMetricDefinition has metadata with the given key
     *
     * @param key Key to check for
     * @return True if metadata with given key exists, false if it does not
     */
    public boolean hasMetadata(String key);

    /**
     * Returns the String representation of this IMetricDefinition
     *
     * @return The String representation of this IMetricDefinition
     */
    public String toString();

    /**
     * Returns the String representation of the receiving IMetricDefinition
     *
     * @param tabs Number of tabs to be prepended to all Metadata representations of receiving IMetricDefinition elements
     * @return The String representation of the receiving IMetricDefinition
     */
    public String toString(int tabs);
}
