package com.garterel.exuno.common;

/**
 * Whether a metric is a plain metric, a property, or a key (a key is also a property).
 */
public enum ExUnoMetricClass {
    METRIC,
    PROPERTY,
    KEY;

    public boolean isMetric() {
        return this == METRIC;
    }

    /**
     * KEY also counts as a property, so only METRIC returns false.
     */
    public boolean isProperty() {
        return this != METRIC;
    }

    public boolean isKey() {
        return this == KEY;
    }
}
