package com.garterel.exuno.common;

/**
 * Thrown when a value does not fit its definition.
 */
public class InvalidValueException extends ExUnoException {

    /**
     * Being an ExUnoException, it is caught along with the framework's other checked failures.
     */
    public InvalidValueException() {
        super();
    }

    public InvalidValueException(String message) {
        super(message);
    }

    public InvalidValueException(Throwable cause) {
        super(cause);
    }

    public InvalidValueException(String message, Throwable cause) {
        super(message, cause);
    }
}
