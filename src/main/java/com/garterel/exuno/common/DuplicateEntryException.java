package com.garterel.exuno.common;

/**
 * Thrown when a definition is added under a type that is already defined.
 */
public class DuplicateEntryException extends RuntimeException {

    /**
     * Unchecked, unlike ExUnoException, so throwing methods need not declare it.
     */
    public DuplicateEntryException(String message) {
        super(message);
    }
}
