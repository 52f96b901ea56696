package com.garterel.exuno.common;

/**
 * Checked exception raised by the Ex Uno framework and the data collectors built on it.
 */
public class ExUnoException extends Exception {

    /**
     * Checked, so every method that throws it, such as IDataCollector.collect, must declare it.
     */
    public ExUnoException() {
        super();
    }

    public ExUnoException(String message) {
        super(message);
    }

    public ExUnoException(Throwable cause) {
        super(cause);
    }

    public ExUnoException(String message, Throwable cause) {
        super(message, cause);
    }
}
