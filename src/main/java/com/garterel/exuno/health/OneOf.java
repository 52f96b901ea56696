package com.garterel.exuno.health;

import com.garterel.exuno.common.ExUnoDataType;
import com.garterel.exuno.definition.IResourceDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 'OneOf' Health Indicator
 */
public class OneOf extends IHealthIndicator {

    /**
     * The iteration order of this collection sets the order of the "or" clauses.
     */
    private Collection<HealthValue> values;


    /**
     * Constructs a health indicator
     * @param values collection of values always expressed as a float
     */
    public OneOf(Float... values) {
        // Each element is unboxed, so a null element or a null array throws NullPointerException.
        this.values = new ArrayList<HealthValue>();
        for (Float value : values) {
            this.values.add(new HealthValue.Float(value));
        }
    }

    /**
     * Constructs a health indicator
     * @param values collection of values always expressed as a float
     */
    public OneOf(Double... values) {
        this.values = new ArrayList<HealthValue>();
        for (Double value : values) {
            this.values.add(new HealthValue.Float(value));
        }
    }

    /**
     * Constructs a health indicator
     * @param values collection of values always expressed as a integer
     */
    public OneOf(Integer... values) {
        this.values = new ArrayList<HealthValue>();
        for (Integer value : values) {
            this.values.add(new HealthValue.Integer(value));
        }
    }

    /**
     * Constructs a health indicator
     * @param values collection of values always expressed as a integer
     */
    public OneOf(Long... values) {
        this.values = new ArrayList<HealthValue>();
        for (Long value : values) {
            this.values.add(new HealthValue.Integer(value));
        }
    }

    /**
     * Constructs a health indicator
     * @param values collection of values always expressed as a string
     */
    public OneOf(String... values) {
        this.values = new ArrayList<HealthValue>();
        for (String value : values) {
            this.values.add(new HealthValue.String(value));
        }
    }

    /**
     * Constructs a health indicator
     * @param metricTypes thresholds are different metrics (must be of same type as the metric being indicated against)
     */
    public OneOf(HealthValue.MetricReference... metricTypes) {
        this.values = new ArrayList<HealthValue>();
        // Copied into a new list, so later writes to the array do not affect this indicator.
        this.values.addAll(Arrays.asList(metricTypes));
    }

    public OneOf(HealthValue... values) {
        this.values = new ArrayList<HealthValue>();
        this.values.addAll(Arrays.asList(values));
    }

    public OneOf(Collection<HealthValue> values){
        // Stored by reference, not copied. Later changes to the caller's collection change what is
        // tokenized and validated.
        this.values = values;
    }

    @Override
    public List<String> tokenize() {
        // OneOf(1, 2) gives this = '1' or this = '2'. With no values the list is empty.
        List<String> ret = new ArrayList<String>();
        boolean first = true;
        for (HealthValue value : values) {
            if (!first) {
                ret.add("or");
            }
            ret.add("this");
            ret.add("=");
            ret.add(value.tokenize());
            first = false;
        }

        return ret;
    }

    @Override
    public void validate(String metricType, IResourceDefinition definition) {
        ExUnoDataType dataType = getType(metricType, definition);

        // Each value is checked against the indicated metric on its own, so Integer and Float
        // values may mix. An empty collection passes.
        for (HealthValue value : values) {
            ExUnoDataType valueDataType = getType(value, definition);
            assertComparable(dataType, valueDataType);

        }
    }
}
