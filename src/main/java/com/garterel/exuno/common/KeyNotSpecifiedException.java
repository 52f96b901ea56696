package com.garterel.exuno.common;

/**
 * Thrown when a required key has not been specified.
 */
public class KeyNotSpecifiedException extends ExUnoException {

    /**
     * Instantiates a new key not specified exception.
     */
    public KeyNotSpecifiedException() {
        // All four constructors only delegate to ExUnoException. This type adds no state, so it
        // differs from its parent only in being catchable by its own type.
        super();
    }

    /**
     * Instantiates a new key not specified exception.
     *
     * @param message the detail message
     */
    public KeyNotSpecifiedException(String message) {
        super(message);
    }

    /**
     * Instantiates a new key not specified exception.
     *
     * @param cause the cause
     */
    public KeyNotSpecifiedException(Throwable cause) {
        super(cause);
    }

    /**
     * Instantiates a new key not specified exception.
     *
     * @param message the detail message
     * @param cause   the cause
     */
    public KeyNotSpecifiedException(String message, Throwable cause) {
        super(message, cause);
    }

}
