package com.garterel.exuno.result;

import com.garterel.exuno.common.Nullable;

/**
 * The outcome of one test of a connection test, as an error that passed or failed.
 */
public interface ITestResult extends IError {

    boolean passed();

    boolean failed();

    boolean hasCause();

    /**
     * @deprecated the cause is carried in the message and stack trace
     */
    @Deprecated
    @Nullable Throwable getCause();

    boolean hasReferenceToParameter();

    @Nullable String getReferencedParameter();

    boolean hasReferenceToGroup();

    @Nullable String getReferencedGroup();

    /**
     * This overloads equals rather than overriding it. Calls through an Object reference use
     * Object.equals instead.
     */
    boolean equals(ITestResult other);
}
