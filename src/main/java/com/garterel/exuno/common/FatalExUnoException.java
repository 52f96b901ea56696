package com.garterel.exuno.common;

/**
 * Error signalling a fatal problem, carrying an error type.
 */
public class FatalExUnoException extends Error {
    /**
     * This is never null, because the constructor replaces a null type with "unknown".
     */
    private String errorType;

    /**
     * Instantiates a new fatal exuno exception.
     *
     * @param eType the error type; "unknown" is used when null
     * @param emsg  the error message
     */
    public FatalExUnoException( String eType, String emsg ) {
        // This class extends Error, so it is unchecked and a catch of Exception does not catch it.
        super( emsg );

        if(eType == null)
            errorType = "unknown";
        else errorType = eType;
    }

    /**
     * Gets the error type.
     *
     * @return the error type
     */
    public String getErrorType() {
        return errorType;
    }
}
