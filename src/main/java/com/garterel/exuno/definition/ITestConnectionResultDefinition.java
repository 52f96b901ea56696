package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.result.ExUnoTestResult;

import java.util.ArrayList;

/**
 * Looks up test result definitions by name. Every name-based method throws
 * DefinitionNotFoundException for an unknown name instead of returning null. The Throwable
 * overloads have no passed flag, because they always describe a failure.
 */
public interface ITestConnectionResultDefinition
{
    /**
     * Returns the full collection of ITestResultDefinitions contained within this ITestConnectionResultDefinition
     *
     * @return The full collection of ITestResultDefinitions contained within this ITestConnectionResultDefinition
     */
    public ArrayList<ITestResultDefinition> getResultDefinitions();

    /**
     * Returns the specific ITestResultDefinition defined by the given name from this ITestConnectionResultDefinition
     *
     * @param name Name of the ITestResultDefinition to get
     * @return The specific ITestResultDefinition defined by the given name from this ITestConnectionResultDefinition
     */
    public ITestResultDefinition getResultDefinition(String name) throws DefinitionNotFoundException;

    /**
     * Instantiates a ExUnoTestResult from the named ITestResultDefinition of this ITestConnectionResultDefinition
     *
     * @param name Name of the ITestResultDefinition to use in the generation of a ITestResult
     * @param passed True if the test passed, false if the test failed
     * @return a ExUnoTestResult from the named ITestResultDefinition of this ITestConnectionResultDefinition
     */
    public ExUnoTestResult toTestResult(String name, boolean passed) throws DefinitionNotFoundException;

    /**
     * Instantiates a ExUnoTestResult from the named ITestResultDefinition of this ITestConnectionResultDefinition
     *
     * @param name Name of the ITestResultDefinition to use in the generation of a ITestResult
     * @param passed True if the test passed, false if the test failed
     * @param resultMessage Message to use in the generated ITestResult
     * @return a ExUnoTestResult from the named ITestResultDefinition of this ITestConnectionResultDefinition
     */
    public ExUnoTestResult toTestResult(String name, boolean passed, String resultMessage) throws DefinitionNotFoundException;

    /**
     * Instantiates a ExUnoTestResult from the named ITestResultDefinition of this ITestConnectionResultDefinition
     *
     * @param testResultName Name of the ITestResultDefinition to use in the generation of a ITestResult
     * @param cause Exception that caused the failed test result to be generated
     * @return a ExUnoTestResult from the named ITestResultDefinition of this ITestConnectionResultDefinition
     */
    public ExUnoTestResult toTestResult(String testResultName, Throwable cause) throws DefinitionNotFoundException;

    /**
     * Instantiates a ExUnoTestResult from the named ITestResultDefinition of this ITestConnectionResultDefinition
     *
     * @param name Name of the ITestResultDefinition to use in the generation of a ITestResult
     * @param resultMessage Message to use in the generated ITestResult
     * @param cause Exception that caused the failed test result to be generated
     * @return a ExUnoTestResult from the named ITestResultDefinition of this ITestConnectionResultDefinition
     */
    public ExUnoTestResult toTestResult(String name, String resultMessage, Throwable cause) throws DefinitionNotFoundException;

    /**
     * Returns the String representation of this ITestConnectionResultDefinition
     *
     * @return the String representation of this ITestConnectionResultDefinition
     */
    public String toString();
}
