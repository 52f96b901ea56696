package com.garterel.exuno.definition;

import java.util.Set;

/**
 * A set of valid string values that other values can be matched against.
 */
public class ExUnoEnumDefinition {

    /**
     * This string is a constant for all subclasses to use for the "Other" enumeration.
     */
    public static final String OTHER = "Other";
    /**
     * Stored as passed, so the caller's set and getValidValues() share one instance.
     */
    protected Set<String> validValues;
    /**
     * Constructor that initializes what values are available within this definition
     *
     * @param validValues Set of valid values to enumerate against
     */
    public ExUnoEnumDefinition(Set<String> validValues) {
        this.validValues = validValues;
    }

    /**
     * Given a string value passed in, will match it to the predefined values. Case insensitive.
     *
     * @param value String value to locate
     * @return Enumerated String value found or "Other"
     */
    public String enumerize(String value) {
        for (String validValue : validValues) {
            // Both sides are lower-cased, so value must not be null. When two entries differ only
            // in case, the set's iteration order decides which one is returned.
            if (validValue.toLowerCase().equals(value.toLowerCase())) {
                return validValue;
            }
        }
        return ExUnoEnumDefinition.OTHER;
    }

    public Set<String> getValidValues() {
        return validValues;
    }
}
