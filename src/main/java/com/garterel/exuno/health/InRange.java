package com.garterel.exuno.health;

import com.garterel.exuno.common.ExUnoDataType;
import com.garterel.exuno.common.HealthIndicatorException;
import com.garterel.exuno.definition.IResourceDefinition;

import java.util.Arrays;
import java.util.List;

/**
 * 'InRange' Health Indicator
 */
public class InRange extends IHealthIndicator{

    /**
     * Both bounds are Numeric, so each can independently be a literal or a MetricReference.
     */
    private HealthValue.Numeric lowerThreshold;
    private HealthValue.Numeric upperThreshold;


    /**
     * Constructs a health indicator
     * @param lowerThreshold threshold always expressed as a float
     * @param upperThreshold threshold always expressed as a float
     */
    public InRange(Float lowerThreshold, Float upperThreshold) {
        // Float bounds are widened to double. A null bound throws NullPointerException on
        // unboxing.
        this.lowerThreshold = new HealthValue.Float(lowerThreshold);
        this.upperThreshold = new HealthValue.Float(upperThreshold);
    }

    /**
     * Constructs a health indicator
     * @param lowerThreshold threshold is another metric of the resource (must be of numeric type)
     * @param upperThreshold threshold always expressed as a float
     */
    public InRange(HealthValue.MetricReference lowerThreshold, Float upperThreshold) {
        // The reference bound is stored as given. Its type is checked only in validate.
        this.lowerThreshold = lowerThreshold;
        this.upperThreshold = new HealthValue.Float(upperThreshold);
    }

    /**
     * Constructs a health indicator
     * @param lowerThreshold threshold always expressed as a float
     * @param upperThreshold threshold is another metric of the resource (must be of numeric type)
     */
    public InRange(Float lowerThreshold, HealthValue.MetricReference upperThreshold) {
        this.lowerThreshold = new HealthValue.Float(lowerThreshold);
        this.upperThreshold = upperThreshold;
    }

    /**
     * Constructs a health indicator
     * @param lowerThreshold threshold always expressed as a float
     * @param upperThreshold threshold always expressed as a float
     */
    public InRange(Double lowerThreshold, Double upperThreshold) {
        // Double bounds keep their precision, so 0.1 tokenizes as '0.1', unlike 0.1f.
        this.lowerThreshold = new HealthValue.Float(lowerThreshold);
        this.upperThreshold = new HealthValue.Float(upperThreshold);
    }

    /**
     * Constructs a health indicator
     * @param lowerThreshold threshold is another metric of the resource (must be of numeric type)
     * @param upperThreshold threshold always expressed as a float
     */
    public InRange(HealthValue.MetricReference lowerThreshold, Double upperThreshold) {
        this.lowerThreshold = lowerThreshold;
        this.upperThreshold = new HealthValue.Float(upperThreshold);
    }

    /**
     * Constructs a health indicator
     * @param lowerThreshold threshold always expressed as a float
     * @param upperThreshold threshold is another metric of the resource (must be of numeric type)
     */
    public InRange(Double lowerThreshold, HealthValue.MetricReference upperThreshold) {
        this.lowerThreshold = new HealthValue.Float(lowerThreshold);
        this.upperThreshold = upperThreshold;
    }

    /**
     * Constructs a health indicator
     * @param lowerThreshold threshold always expressed as a integer
     * @param upperThreshold threshold always expressed as a integer
     */
    public InRange(Integer lowerThreshold, Integer upperThreshold) {
        // Integer bounds become HealthValue.Integer, so their tokens carry no decimal point: 1
        // becomes '1'.
        this.lowerThreshold = new HealthValue.Integer(lowerThreshold);
        this.upperThreshold = new HealthValue.Integer(upperThreshold);
    }

    /**
     * Constructs a health indicator
     * @param lowerThreshold threshold is another metric of the resource (must be of numeric type)
     * @param upperThreshold threshold always expressed as a integer
     */
    public InRange(HealthValue.MetricReference lowerThreshold, Integer upperThreshold) {
        this.lowerThreshold = lowerThreshold;
        this.upperThreshold = new HealthValue.Integer(upperThreshold);
    }

    /**
     * Constructs a health indicator
     * @param lowerThreshold threshold always expressed as a integer
     * @param upperThreshold threshold is another metric of the resource (must be of numeric type)
     */
    public InRange(Integer lowerThreshold, HealthValue.MetricReference upperThreshold) {
        this.lowerThreshold = new HealthValue.Integer(lowerThreshold);
        this.upperThreshold = upperThreshold;
    }

    /**
     * Constructs a health indicator
     * @param lowerThreshold threshold always expressed as a integer
     * @param upperThreshold threshold always expressed as a integer
     */
    public InRange(Long lowerThreshold, Long upperThreshold) {
        // Long bounds are stored as long without narrowing.
        this.lowerThreshold = new HealthValue.Integer(lowerThreshold);
        this.upperThreshold = new HealthValue.Integer(upperThreshold);
    }

    /**
     * Constructs a health indicator
     * @param lowerThreshold threshold is another metric of the resource (must be of numeric type)
     * @param upperThreshold threshold always expressed as a integer
     */
    public InRange(HealthValue.MetricReference lowerThreshold, Long upperThreshold) {
        this.lowerThreshold = lowerThreshold;
        this.upperThreshold = new HealthValue.Integer(upperThreshold);
    }

    /**
     * Constructs a health indicator
     * @param lowerThreshold threshold always expressed as a integer
     * @param upperThreshold threshold is another metric of the resource (must be of numeric type)
     */
    public InRange(Long lowerThreshold, HealthValue.MetricReference upperThreshold) {
        this.lowerThreshold = new HealthValue.Integer(lowerThreshold);
        this.upperThreshold = upperThreshold;
    }

    /**
     * Constructs a health indicator
     * @param lowerThresholdMetricType threshold is another metric of the resource (must be of numeric type)
     * @param upperThresholdMetricType threshold is another metric of the resource (must be of numeric type)
     */
    public InRange(HealthValue.MetricReference lowerThresholdMetricType, HealthValue.MetricReference upperThresholdMetricType) {
        this.lowerThreshold = lowerThresholdMetricType;
        this.upperThreshold = upperThresholdMetricType;
    }

    /**
     * Accepts any Numeric pairing, including a Float literal with an Integer literal.
     */
    public InRange(HealthValue.Numeric lowerThreshold, HealthValue.Numeric upperThreshold) {
        this.lowerThreshold = lowerThreshold;
        this.upperThreshold = upperThreshold;
    }

    @Override
    public List<String> tokenize() {
        // Both bounds are strict and the lower one comes first: InRange(1, 10) reads "'1' < this
        // and this < '10'".
        return Arrays.asList(lowerThreshold.tokenize(), "<", "this", "and", "this", "<", upperThreshold.tokenize());
    }

    @Override
    public void validate(String metricType, IResourceDefinition definition) {

        // All three types are resolved before any check, so an unknown metric or bound reference
        // is reported before a non-numeric one.
        ExUnoDataType dataType = getType(metricType, definition);
        ExUnoDataType lowerThresholdDataType = getType(lowerThreshold, definition);
        ExUnoDataType upperhresholdDataType = getType(upperThreshold, definition);

        if (!dataType.isNumeric()) {
            throw new HealthIndicatorException("HealthValue Indicator 'InRange' can only be applied to numeric metrics.");
        }

        // The lower bound is checked first, so when both bounds are non-numeric only the
        // lower-bound message appears.
        if (!lowerThresholdDataType.isNumeric()) {
            throw new HealthIndicatorException("Lower Threshold for HealthValue Indicator 'InRange' is a non-numeric metric reference.  Thresholds must be numeric.");
        }

        if (!upperhresholdDataType.isNumeric()) {
            throw new HealthIndicatorException("Upper Threshold for HealthValue Indicator 'InRange' is a non-numeric metric reference.  Thresholds must be numeric.");
        }
    }
}
