/*
 * Holds one collected value together with the classification and display settings taken from its
 * definition. Each constructor fixes the data type from the kind of value given and fills
 * stringValue, so every metric has a string form. numberValue and booleanValue are set only by
 * their matching constructor or by a copy. The as methods retype a metric in place and return it
 * for chaining, and setPropertiesFromDefinition replaces class, units, tags, category, external
 * reference and hidden flag in one call.
 */
package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoCategory;
import com.garterel.exuno.common.ExUnoDataType;
import com.garterel.exuno.common.ExUnoMetricClass;
import com.garterel.exuno.common.ExUnoRelationshipReferenceType;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.definition.ExUnoEnumDefinition;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

/**
 * A metric value collected for a resource, with the properties of its definition.
 */
public class ExUnoMetric implements IMetric {

    private String type;
    private String typeLabel;
    private ExUnoDataType dataType;
    /**
     * For numbers and booleans this holds String.valueOf of the value; for example, a Double 3.5
     * is stored as "3.5".
     */
    private String stringValue;
    /**
     * Stays null unless the metric is built from a Number or copied from a metric that has one.
     */
    private Number numberValue;
    private Boolean booleanValue;
    /**
     * Set only by asDelimitedString or by a copy from another ExUnoMetric, and printed by toString
     * only when it is non-null.
     */
    private String delimiter;
    private ExUnoMetricClass metricClass = ExUnoMetricClass.METRIC;
    private ExUnoUnit units = ExUnoUnit.UNITLESS;
    /**
     * A TreeSet keeps the tags sorted in natural string order, so toString lists them
     * alphabetically.
     */
    private Set<String> tags = new TreeSet<>();
    private ExUnoCategory category = ExUnoCategory.UNCATEGORIZED;
    private ExUnoRelationshipReferenceType externalRelationshipType = ExUnoRelationshipReferenceType.NONE;
    private boolean hidden;
    /**
     * Defaults to the time the object is created; the copy constructor shares the source's Date
     * instance instead of cloning it.
     */
    private Date timestamp = new Date();

    public ExUnoMetric(String type, String typeLabel, String value) {
        this.type = type;
        this.typeLabel = typeLabel;
        this.dataType = ExUnoDataType.STRING;
        this.stringValue = value;
    }

    /**
     * An INTEGER metric for an integral number, a FLOAT metric for any other.
     */
    public ExUnoMetric(String type, String typeLabel, Number value) {
        this.type = type;
        this.typeLabel = typeLabel;
        // Only the listed boxed integral types count. Any other Number, such as a Double 2.0 or a
        // BigDecimal, becomes FLOAT, and so does a null value, because null matches no instanceof
        // test.
        boolean integral = value instanceof Long || value instanceof Integer || value instanceof Short
                || value instanceof Byte || value instanceof BigInteger;
        this.dataType = integral ? ExUnoDataType.INTEGER : ExUnoDataType.FLOAT;
        // A null Number is stored as the text "null".
        this.stringValue = String.valueOf(value);
        this.numberValue = value;
    }

    public ExUnoMetric(String type, String typeLabel, Boolean value) {
        this.type = type;
        this.typeLabel = typeLabel;
        this.dataType = ExUnoDataType.BOOLEAN;
        this.stringValue = String.valueOf(value);
        this.booleanValue = value;
    }

    public ExUnoMetric(IMetric metric) {
        this.type = metric.getType();
        this.typeLabel = metric.getTypeLabel();
        this.dataType = metric.getDataType();
        this.stringValue = metric.getStringValue();
        this.numberValue = metric.getNumberValue();
        this.booleanValue = metric.getBooleanValue();
        // The class is rebuilt from the two predicates, and key is tested first because a key
        // metric also reports isProperty.
        this.metricClass = metric.isKey() ? ExUnoMetricClass.KEY
                : metric.isProperty() ? ExUnoMetricClass.PROPERTY : ExUnoMetricClass.METRIC;
        this.units = metric.getUnits();
        // Tags go into a new TreeSet, so later changes to this metric's tags leave the source's
        // set untouched.
        this.tags = new TreeSet<>(metric.getTags());
        // Delimiter, category, external reference, hidden flag and timestamp are not part of
        // IMetric, so they are copied only from another ExUnoMetric; any other source leaves them
        // at their defaults.
        if (metric instanceof ExUnoMetric) {
            ExUnoMetric other = (ExUnoMetric) metric;
            this.delimiter = other.delimiter;
            this.category = other.category;
            this.externalRelationshipType = other.externalRelationshipType;
            this.hidden = other.hidden;
            this.timestamp = other.timestamp;
        }
    }

    /**
     * Makes a STRING key metric.
     */
    public static ExUnoMetric makeStringKey(String type, String typeLabel, String value) {
        ExUnoMetric metric = new ExUnoMetric(type, typeLabel, value);
        // The class is switched to KEY after the STRING constructor has run, so the key keeps that
        // constructor's data type and value.
        metric.metricClass = ExUnoMetricClass.KEY;
        return metric;
    }

    /**
     * Makes this an ENUM metric whose value is the matching valid value of the definition, or "Other".
     */
    public ExUnoMetric asEnum(ExUnoEnumDefinition definition) {
        this.dataType = ExUnoDataType.ENUM;
        // Only stringValue is replaced; any number or boolean value set earlier stays as it was.
        this.stringValue = definition.enumerize(stringValue);
        return this;
    }

    public ExUnoMetric asDelimitedString(String delimiter) {
        this.dataType = ExUnoDataType.DELIMITED_STRING;
        this.delimiter = delimiter;
        return this;
    }

    /**
     * Only the data type changes, so a metric built from a Number keeps its numberValue and
     * stringValue after asCounter.
     */
    public ExUnoMetric asCounter() {
        this.dataType = ExUnoDataType.COUNTER;
        return this;
    }

    public void setPropertiesFromDefinition(ExUnoMetricClass metricClass, ExUnoUnit units, Set<String> tags,
                                            ExUnoCategory category, ExUnoRelationshipReferenceType externalRelationshipType,
                                            boolean hidden) {
        this.metricClass = metricClass;
        this.units = units;
        // Copies the caller's tags into a new TreeSet instead of keeping a reference to the set
        // passed in.
        this.tags = new TreeSet<>(tags);
        this.category = category;
        this.externalRelationshipType = externalRelationshipType;
        this.hidden = hidden;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public ExUnoMetric withTimestamp(Date timestamp) {
        setTimestamp(timestamp);
        return this;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getTypeLabel() {
        return typeLabel;
    }

    @Override
    public boolean isKey() {
        return metricClass.isKey();
    }

    @Override
    public boolean isProperty() {
        return metricClass.isProperty();
    }

    @Override
    public String getStringValue() {
        return stringValue;
    }

    @Override
    public @Nullable Number getNumberValue() {
        return numberValue;
    }

    @Override
    public @Nullable Boolean getBooleanValue() {
        return booleanValue;
    }

    @Override
    public ExUnoDataType getDataType() {
        return dataType;
    }

    @Override
    public ExUnoUnit getUnits() {
        return units;
    }

    @Override
    public Set<String> getTags() {
        return tags;
    }

    @Override
    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    @Override
    public boolean hasAnyTag(Collection<String> tags) {
        for (String tag : tags) {
            if (hasTag(tag)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(int spaces) {
        // Every line starts with the same indent, and the labels are padded so the values line up.
        // A STRING key with no delimiter, units, tags, external reference or hidden flag prints
        // five lines: label, Type with class, Value, Data Type and Category.
        String indent = IndentKt.indent(spaces);
        StringBuilder metricString = new StringBuilder(256);

        metricString.append(indent).append(typeLabel);
        metricString.append("\n").append(indent).append("  Type:       ").append(type).append(" (").append(metricClass).append(")");
        metricString.append("\n").append(indent).append("  Value:      ").append(stringValue);
        metricString.append("\n").append(indent).append("  Data Type:  ").append(dataType);
        if (delimiter != null) {
            metricString.append("\n").append(indent).append("  Delimiter:  ").append(delimiter);
        }
        if (units != ExUnoUnit.UNITLESS) {
            metricString.append("\n").append(indent).append("  Units:      ").append(units);
        }
        if (!tags.isEmpty()) {
            metricString.append("\n").append(indent).append("  Tags:       ").append(tags);
        }
        metricString.append("\n").append(indent).append("  Category:   ").append(category);
        if (externalRelationshipType != ExUnoRelationshipReferenceType.NONE) {
            metricString.append("\n").append(indent).append("  External:   ").append(externalRelationshipType);
        }
        if (hidden) {
            metricString.append("\n").append(indent).append("  Hidden:     true");
        }

        return metricString.toString();
    }

    /**
     * Metrics are equal when their type, label, value, data type, class, units and tags are.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Accepts any IMetric, not just an ExUnoMetric, so number and boolean values, delimiter,
        // category, external reference, hidden flag and timestamp play no part in equality.
        if (!(other instanceof IMetric)) {
            return false;
        }
        IMetric metric = (IMetric) other;
        return type.equals(metric.getType()) && typeLabel.equals(metric.getTypeLabel())
                && Objects.equals(stringValue, metric.getStringValue()) && dataType == metric.getDataType()
                && isKey() == metric.isKey() && isProperty() == metric.isProperty()
                && units == metric.getUnits() && tags.equals(metric.getTags());
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares, so metrics that are equal always get
        // equal hashes.
        return Objects.hash(type, typeLabel, stringValue, dataType);
    }
}
