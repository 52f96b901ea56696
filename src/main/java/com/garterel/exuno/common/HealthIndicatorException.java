package com.garterel.exuno.common;

/**
 * Exception for improper configuration of the {@link HealthIndicator}.
 */
public class HealthIndicatorException extends Error {
    /**
     * Instantiates a new {@link HealthIndicatorException}.
     */
    public HealthIndicatorException() {

    }

    /**
     * Instantiates a new {@link HealthIndicatorException}.
     *
     * @param message the detail message. The detail message is saved for later retrieval by the getMessage() method.
     */
    public HealthIndicatorException(String message) {
        // This class extends Error, so it is unchecked, needs no throws clause and escapes catch
        // (Exception) handlers.
        super(message);
    }

    /**
     * Instantiates a new {@link HealthIndicatorException}.
     *
     * @param cause the cause (which is saved for later retrieval by the getCause() method). (A null value is permitted, and indicates that the cause is nonexistent or unknown.)
     */
    public HealthIndicatorException(Throwable cause) {
        // With only a cause, Throwable sets the message to cause.toString(), or to null when the
        // cause is null.
        super(cause);
    }

    /**
     * Instantiates a new {@link HealthIndicatorException}.
     *
     * @param message the detail message. The detail message is saved for later retrieval by the getMessage() method.
     * @param cause   the cause (which is saved for later retrieval by the getCause() method). (A null value is permitted, and indicates that the cause is nonexistent or unknown.)
     */
    public HealthIndicatorException(String message, Throwable cause) {
        // Here the message is kept as given and is not derived from the cause.
        super(message, cause);
    }
}
