package com.garterel.exuno.health;

import com.garterel.exuno.common.ExUnoDataType;
import com.garterel.exuno.definition.IResourceDefinition;

import java.util.Arrays;
import java.util.List;

/**
 * '=' Health Indicator
 */
public class EqualTo extends IHealthIndicator {

    /**
     * Typed as HealthValue rather than Numeric, so string and boolean literals are accepted here,
     * unlike in Above and Below.
     */
    private HealthValue value;

    /**
     * Constructs a health indicator
     * @param value threshold always expressed as a float
     */
    public EqualTo(Float value) {
        // The Float is widened to double. A null argument throws NullPointerException on unboxing.
        this.value = new HealthValue.Float(value);
    }

    /**
     * Constructs a health indicator
     * @param value threshold always expressed as a float
     */
    public EqualTo(Double value) {
        this.value = new HealthValue.Float(value);
    }

    /**
     * Constructs a health indicator
     * @param value threshold always expressed as a integer
     */
    public EqualTo(Integer value) {
        this.value = new HealthValue.Integer(value);
    }

    /**
     * Constructs a health indicator
     * @param value threshold always expressed as a integer
     */
    public EqualTo(Long value) {
        this.value = new HealthValue.Integer(value);
    }

    /**
     * Constructs a health indicator
     * @param value threshold always expressed as a boolean
     */
    public EqualTo(Boolean value) {
        this.value = new HealthValue.Boolean(value);
    }

    /**
     * Constructs a health indicator
     * @param value threshold always expressed as a String
     */
    public EqualTo(String value) {
        this.value = new HealthValue.String(value);
    }

    /**
     * Constructs a health indicator
     * @param metricType threshold is another metric of the resource (must be of a comparable type)
     */
    public EqualTo(HealthValue.MetricReference metricType) {
        this.value = metricType;
    }

    public EqualTo(HealthValue value) {
        this.value = value;
    }

    @Override
    public List<String> tokenize() {
        // EqualTo("ok") tokenizes as this, =, 'ok'. A MetricReference appears unquoted.
        return Arrays.asList("this", "=", value.tokenize());
    }

    @Override
    public void validate(String metricType, IResourceDefinition definition) {

        ExUnoDataType dataType = getType(metricType, definition);
        ExUnoDataType valueDataType = getType(this.value, definition);

        // Integer and Float sides may mix. Otherwise both must be boolean or both string.
        assertComparable(dataType, valueDataType);
    }
}
