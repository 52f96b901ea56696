package com.garterel.exuno.definition;

import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.result.ExUnoTestResult;

import java.util.Map;

/**
 * The boolean overloads can produce either a passing or a failing result. The Throwable overloads
 * always produce an error result, with error type details taken from the cause.
 */
public interface ITestResultDefinition
{
    /**
     * Instantiates a ExUnoTestResult from this definition of an ITestResult
     *
     * @return The specified ExUnoTestResult with passed == (whether or not this definition is passing)
     */
    public ExUnoTestResult toTestResult(boolean passed);

    /**
     * Instantiates a ExUnoTestResult from this definition of an ITestResult
     *
     * @param resultMessage Message to use in the generated ITestResult
     * @param passed Whether or not this test passed
     * @return a ExUnoTestResult from this definition of an ITestResult
     */
    public ExUnoTestResult toTestResult(boolean passed, String resultMessage);

    /**
     * Generates an ERROR ITestResult from this definition of an ITestResult with the given Exception providing message and error type information
     *
     * @param cause Exception from which the IExUnoException test result will be generated
     * @return A IExUnoException ITestResult describing the error present in the Classification at the time of the test
     */
    public ExUnoTestResult toTestResult(Throwable cause);

    /**
     * Generates an ERROR ITestResult from this definition of an ITestResult with the given Exception providing error type information
     *
     * @param resultMessage Message to use in the generated ITestResult
     * @param cause Exception from which the IExUnoException test result will be generated
     * @return A IExUnoException ITestResult describing the error present in the Classification at the time of the test
     */
    public ExUnoTestResult toTestResult(String resultMessage, Throwable cause);

    /**
     * Returns the type of this ITestResultDefinition
     *
     * @return The type of this ITestResultDefinition
     */
    public String getType();

    /**
     * Returns the type label for this ITestResultDefinition
     *
     * @return The type label for this ITestResultDefinition
     */
    public String getTypeLabel();

    /**
     * Returns the Metadata String for the given key in this ITestResultDefinition
     *
     * @param key Key to search for in the Metadata for this ITestResultDefinition
     * @return The Metadata value for the given key in this ITestResultDefinition
     */
    public @Nullable String getMetadata(String key);

    /**
     * Retrieves the metadata Map for the receiving ITestResultDefinition
     *
     * @return The metadata Map for the receiving ITestResultDefinition
     */
    public Map<String, String> getMetadataMap();

    /**
     * Returns whether this ITestResultDefinition has metadata with the given key
     *
     * @param key Key to check for
     * @return True if metadata with given key exists, false if it does not
     */
    public boolean hasMetadata(String key);

    /**
     * Returns a String representation of this ITestResultDefinition
     *
     * @return A String representation of this ITestResultDefinition
     */
    public String toString();

    /**
     * Returns a String representation of this ITestResultDefinition
     *
     * @param tabs Number of tabs to prepend to each line of output
     * @return A String representation of this ITestResultDefinition
     */
    public String toString(int tabs);
}
