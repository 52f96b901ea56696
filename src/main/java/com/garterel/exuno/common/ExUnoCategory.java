package com.garterel.exuno.common;

/**
 * The category of a metric; the constants are the common ones, and any other name may be used.
 */
public class ExUnoCategory {
    public static final ExUnoCategory UNCATEGORIZED = new ExUnoCategory("Uncategorized");
    public static final ExUnoCategory PERFORMANCE = new ExUnoCategory("Performance");
    public static final ExUnoCategory DISK = new ExUnoCategory("Disk");
    public static final ExUnoCategory STATUS = new ExUnoCategory("Status");
    public static final ExUnoCategory MEMORY = new ExUnoCategory("Memory");
    public static final ExUnoCategory DETAILS = new ExUnoCategory("Details");

    private final String name;

    public ExUnoCategory(String name) {
        this.name = name;
    }

    /**
     * Compares by identity, so a new ExUnoCategory("Uncategorized") counts as categorized, because
     * equals is not overridden.
     */
    public boolean isCategorized() {
        return this != UNCATEGORIZED;
    }

    @Override
    public String toString() {
        return name;
    }
}
