package com.garterel.exuno.common;

/**
 * Thrown when no definition exists for a requested type.
 */
public class DefinitionNotFoundException extends ExUnoException {

    /**
     * Checked, as an ExUnoException, so callers must catch or declare it.
     */
    public DefinitionNotFoundException(String message) {
        super(message);
    }
}
