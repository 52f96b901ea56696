package com.garterel.exuno.common;

/**
 * How severe an error is, from STANDARD up to FATAL.
 */
public enum ExUnoErrorSeverity {
    STANDARD(1),
    CRITICAL(2),
    FATAL(3);

    /**
     * The explicit levels, not ordinal(), rank severity: STANDARD 1, CRITICAL 2, FATAL 3.
     */
    private final int levelValue;

    ExUnoErrorSeverity(int levelValue) {
        this.levelValue = levelValue;
    }

    public int getLevelValue() {
        return levelValue;
    }
}
