package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.ToStringUtils;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoTestResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * See {@link ITestConnectionResultDefinition}
 */
@Deprecated
public class TestConnectionResultDefinition implements ITestConnectionResultDefinition {

  /**
   * Insertion order is kept, so results are returned and printed in the order they were added.
   */
  LinkedHashMap<String, ITestResultDefinition> testResultDefinitions;

  /**
   * Creates a new test connection result definition
   */
  public TestConnectionResultDefinition() {
    this.testResultDefinitions = new LinkedHashMap<>();
  }

  @Override public ArrayList<ITestResultDefinition> getResultDefinitions() {
    // Returns a copy in insertion order; changing it does not change this definition.
    return new ArrayList<>(testResultDefinitions.values());
  }

  @Override public ITestResultDefinition getResultDefinition(String resultType)
      throws DefinitionNotFoundException {
    ITestResultDefinition resultDefinition = testResultDefinitions.get(resultType);
    if(resultDefinition == null) {
      // The message lists the available types so a mismatched name can be compared against them.
      throw new DefinitionNotFoundException("Definition not found for Test Result of type: " + resultType + ". Available test result types: " + getTestResultTypes());
    }
    return resultDefinition;
  }

  /**
   * Returns a list of all test result types currently defined (i.e. keys)
   * @return String composed of the test result types
   */
  private String getTestResultTypes() {
    StringBuilder ret = new StringBuilder("[");
    for(String key : testResultDefinitions.keySet()) {
      ret.append(key).append(", ");
    }
    ret.append("]");
    // Every key gets a trailing ", ", and the replace strips the one before the bracket. Keys "a"
    // and "b" give "[a, b]"; with no keys the result is "[]".
    return ret.toString().replace(", ]", "]");
  }

  @Override public ExUnoTestResult toTestResult(String resultTypeLabel, boolean passes)
      throws DefinitionNotFoundException {
    // The lookup uses the type the result definition was added under, the same key as
    // getResultDefinition.
    return getResultDefinition(resultTypeLabel).toTestResult(passes);
  }

  @Override public ExUnoTestResult toTestResult(String resultTypeLabel, boolean passes, String message)
      throws DefinitionNotFoundException {
    return getResultDefinition(resultTypeLabel).toTestResult(passes, message);
  }

  @Override public ExUnoTestResult toTestResult(String resultTypeLabel, Throwable failureCause)
      throws DefinitionNotFoundException {
    return getResultDefinition(resultTypeLabel).toTestResult(failureCause);
  }

  @Override public ExUnoTestResult toTestResult(String resultTypeLabel, String message, Throwable failureCause)
      throws DefinitionNotFoundException {
    return getResultDefinition(resultTypeLabel).toTestResult(message, failureCause);
  }

  /**
   * Adds a test result definition to the Test Connection Result Definition
   * @param testResultDefinition to add
   * @return the current {@link TestConnectionResultDefinition} reference
   */
  public TestConnectionResultDefinition with(ITestResultDefinition testResultDefinition) {
    return withTestResult(testResultDefinition);
  }

  /**
   * Adds a test result definition to the Test Connection Result Definition
   * @param testResultDefinition to add
   * @return the current {@link TestConnectionResultDefinition} reference
   */
  public TestConnectionResultDefinition withTestResult(ITestResultDefinition testResultDefinition) {
    // Types must be unique. A repeat throws DuplicateEntryException and leaves the map unchanged.
    if(testResultDefinitions.containsKey(testResultDefinition.getType())) {
      ExUnoLogger.error("Duplicate test result definition with type ", testResultDefinition.getType(), " found in Test Connection Result Definition");
      throw new DuplicateEntryException("Duplicate test result definition with type " + testResultDefinition.getType() + " found in TestConnectionResultDefinition");
    }
    testResultDefinitions.put(testResultDefinition.getType(), testResultDefinition);
    return this;
  }

  /**
   * Prints out the various test results definitions associated to this
   * Test Connection Result Definition object
   * @return the string representation of the test connection result definition
   */
  @Override
  public String toString() {
    ExUnoLogger.trace("Stringifying TestResult");
    StringBuilder resultString = new StringBuilder(ToStringUtils.fullHeader("Test Connection Result"));

    for(ITestResultDefinition testResultDefinition : testResultDefinitions.values()) {
      // Each result definition is indented four spaces under the header.
      resultString.append("\n\n").append(testResultDefinition.toString(4));
    }

    return resultString.toString();
  }
}
