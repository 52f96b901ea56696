/*
 * Names the seven data types a metric value can have, with predicates that test for one type or
 * for a group of types.
 */
package com.garterel.exuno.common;

/**
 * The data type of a metric value.
 */
public enum ExUnoDataType {
    STRING,
    INTEGER,
    FLOAT,
    BOOLEAN,
    COUNTER,
    ENUM,
    DELIMITED_STRING;

    /**
     * @return true for the types whose values are strings
     */
    public boolean isString() {
        return this == STRING || this == ENUM || this == DELIMITED_STRING;
    }

    /**
     * COUNTER counts as numeric alongside INTEGER and FLOAT, but isInteger is true only for
     * INTEGER, so a counter passes isNumeric and fails isInteger; BOOLEAN is neither string nor
     * numeric.
     */
    public boolean isNumeric() {
        return this == INTEGER || this == FLOAT || this == COUNTER;
    }

    public boolean isInteger() {
        return this == INTEGER;
    }

    public boolean isFloat() {
        return this == FLOAT;
    }

    public boolean isBoolean() {
        return this == BOOLEAN;
    }

    public boolean isCounter() {
        return this == COUNTER;
    }

    public boolean isEnum() {
        return this == ENUM;
    }

    public boolean isDelimitedString() {
        return this == DELIMITED_STRING;
    }
}
