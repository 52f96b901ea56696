package com.garterel.exuno.result;

import com.garterel.exuno.common.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of validating connection info or testing a connection.
 */
public interface ITestConnectionResult {

    boolean passed();

    boolean failed();

    boolean hasCriticalFailure();

    boolean hasFatalFailure();

    boolean hasTestResult(String type);

    /** @deprecated use {@link #hasTestResult(String)} */
    @Deprecated
    boolean hasCriticalResult(String type);

    /** @deprecated use {@link #hasTestResult(String)} */
    @Deprecated
    boolean hasOptionalResult(String type);

    /**
     * Annotated nullable, so callers must handle a null result.
     */
    @Nullable ITestResult getTestResult(String type);

    /** @deprecated use {@link #getTestResult(String)} */
    @Deprecated
    ITestResult getCriticalResult(String type);

    /** @deprecated use {@link #getTestResult(String)} */
    @Deprecated
    ITestResult getOptionalResult(String type);

    List<ITestResult> getTestResults();

    /** @deprecated use {@link #getTestResults()} */
    @Deprecated
    ArrayList<ITestResult> getCriticalTestResults();

    /** @deprecated use {@link #getTestResults()} */
    @Deprecated
    ArrayList<ITestResult> getOptionalTestResults();

    /**
     * This overloads Object.equals rather than overriding it. Calls made through an Object
     * reference, or by collections, never reach it.
     */
    boolean equals(ITestConnectionResult other);
}
