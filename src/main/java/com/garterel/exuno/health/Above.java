package com.garterel.exuno.health;

import com.garterel.exuno.common.ExUnoDataType;
import com.garterel.exuno.common.HealthIndicatorException;
import com.garterel.exuno.definition.IResourceDefinition;

import java.util.Arrays;
import java.util.List;

/**
 * 'Above' Health Indicator
 */
public class Above extends IHealthIndicator {

    /**
     * Declared as Numeric so a MetricReference can stand in for a literal threshold, while string
     * and boolean literals cannot be assigned.
     */
    private HealthValue.Numeric threshold;

    /**
     * Constructs a health indicator
     * @param threshold threshold always expressed as a float
     */
    public Above(Float threshold) {
        // The Float is widened to double, so 0.1f tokenizes as '0.10000000149011612'. A null
        // argument throws NullPointerException on unboxing.
        this.threshold = new HealthValue.Float(threshold);
    }

    /**
     * Constructs a health indicator
     * @param threshold threshold always expressed as a float
     */
    public Above(Double threshold) {
        this.threshold = new HealthValue.Float(threshold);
    }

    /**
     * Constructs a health indicator
     * @param threshold threshold always expressed as a integer
     */
    public Above(Integer threshold) {
        this.threshold = new HealthValue.Integer(threshold);
    }

    /**
     * Constructs a health indicator
     * @param threshold threshold always expressed as a integer
     */
    public Above(Long threshold) {
        this.threshold = new HealthValue.Integer(threshold);
    }

    /**
     * Constructs a health indicator
     * @param metricType threshold is another metric of the resource (must be of numeric type)
     */
    public Above(HealthValue.MetricReference metricType) {
        this.threshold = metricType;
    }

    public Above(HealthValue.Numeric threshold) {
        this.threshold = threshold;
    }

    @Override
    public List<String> tokenize() {
        // Above(5) yields this, >, '5', which toString shows as "this > '5'". A reference
        // threshold appears without quotes.
        return Arrays.asList("this", ">", threshold.tokenize());
    }

    @Override
    public void validate(String metricType, IResourceDefinition definition) {

        // Both types are resolved before either check, so an unknown threshold reference is
        // reported before a non-numeric metric.
        ExUnoDataType dataType = getType(metricType, definition);
        ExUnoDataType thresholdDataType = getType(threshold, definition);

        if (!dataType.isNumeric()) {
            throw new HealthIndicatorException("HealthValue Indicator 'Above' can only be applied to numeric metrics.");
        }

        if (!thresholdDataType.isNumeric()) {
            throw new HealthIndicatorException("Threshold for HealthValue Indicator 'Above' is a non-numeric metric reference.  Thresholds must be numeric.");
        }
    }
}
