/*
 * Collects test outcomes in two insertion-ordered maps keyed by each result's type: a critical map
 * that decides the overall verdict and a deprecated optional map that only shows up in output and
 * equality. Results arrive through the constructors, the add methods, or the with methods, which
 * build results from ExUnoDefinition and log instead of throwing when a type is unknown. A later
 * result with the same type replaces the earlier one in its map. passed, the failure checks, the
 * non-deprecated getters and toErrors read only the critical map, while toString and equals read
 * both maps.
 */
package com.garterel.exuno.result;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.common.ToStringUtils;
import com.garterel.exuno.definition.ExUnoDefinition;
import com.garterel.exuno.definition.errors.ExUnoErrorDefinitions;
import com.garterel.exuno.logging.ExUnoLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * A class representing the result of a test connection command.
 */
public class ExUnoTestConnectionResult implements ITestConnectionResult {

    /**
     * A {@link LinkedHashMap} that contains the critical test results
     */
    protected LinkedHashMap<String, ITestResult> criticalTestResults;

    /**
     * A {@link LinkedHashMap} that contains the optional test results
     */
    protected LinkedHashMap<String, ITestResult> optionalTestResults;

    /**
     * Every other constructor chains back here through this(...), so both maps exist before any
     * result is added and are never null afterwards.
     */
    public ExUnoTestConnectionResult() {
        ExUnoLogger.trace("Initializing TestConnectionResult");
        criticalTestResults = new LinkedHashMap<>();
        optionalTestResults = new LinkedHashMap<>();
    }

    public ExUnoTestConnectionResult(ITestResult testResult) {
        // Wraps the single result in a one-element list and sends it through the collection
        // constructor, so it lands in the critical map under its own type.
        this(Arrays.asList(testResult));
    }

    public ExUnoTestConnectionResult(Collection<? extends ITestResult> testResults) {
        this();
        ExUnoLogger.trace("Adding TestResults");
        // The null check runs after this() has already created the empty maps and logged; a null
        // collection stops construction with IllegalArgumentException rather than a
        // NullPointerException from the loop.
        if (testResults == null) {
            throw new IllegalArgumentException("Constructor must include a Collection of TestResults.");
        }
        addTestResults(testResults);
    }

    @Deprecated
    public ExUnoTestConnectionResult(Collection<? extends ITestResult> criticalTestResults, Collection<? extends ITestResult> optionalTestResults) {
        // The first collection fills the critical map through the single-collection constructor
        // and the second fills the optional map; a null optional collection fails inside
        // addOptionalResults when it iterates.
        this(criticalTestResults);
        ExUnoLogger.trace("Adding Optional TestResults");
        addOptionalResults(optionalTestResults);
    }

    /**
     * Creates a copy of the {@link ITestConnectionResult}.
     *
     * @param testConnectionResult {@link ITestConnectionResult}
     */
    public ExUnoTestConnectionResult(ITestConnectionResult testConnectionResult) {
        // Rebuilds both maps from the source's list accessors. When the source is this class those
        // accessors return new lists, so the copy has its own maps but holds the same result
        // objects.
        this(testConnectionResult.getCriticalTestResults(), testConnectionResult.getOptionalTestResults());
    }

    @Override
    public boolean passed() {
        // Only critical results decide the verdict, so a result with no critical entries passes; a
        // failed optional result never makes this false.
        for (ITestResult testResult : criticalTestResults.values()) {
            if (!testResult.passed()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean failed() {
        return !passed();
    }

    @Override
    public boolean hasCriticalFailure() {
        for (ITestResult testResult : criticalTestResults.values()) {
            // A failed result counts if it is marked critical or fatal, so any fatal failure found
            // by hasFatalFailure also makes this method return true.
            if (!testResult.passed() && (testResult.isCritical() || testResult.isFatal())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasFatalFailure() {
        for (ITestResult testResult : criticalTestResults.values()) {
            if (!testResult.passed() && testResult.isFatal()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasTestResult(String type) {
        // Looks only in the critical map; a type stored as optional reports false here.
        return criticalTestResults.get(type) != null;
    }

    /**
     * @param type The type of result
     * @return boolean
     * @deprecated Use hasTestResult instead.
     */
    @Deprecated
    @Override
    public boolean hasCriticalResult(String type) {
        return criticalTestResults.get(type) != null;
    }

    /**
     * @param type The type of result
     * @return boolean
     * @deprecated Use hasTestResult instead.
     */
    @Deprecated
    @Override
    public boolean hasOptionalResult(String type) {
        return optionalTestResults.get(type) != null;
    }

    @Override
    @Nullable
    public ITestResult getTestResult(String type) {
        return criticalTestResults.get(type);
    }

    /**
     * @param type The type of result
     * @return ITestResult
     * @deprecated Use getTestResult instead.
     */
    @Deprecated
    @Nullable
    @Override
    public ITestResult getCriticalResult(String type) {
        return criticalTestResults.get(type);
    }

    /**
     * @param type The type of result
     * @return ITestResult
     */
    @Deprecated
    @Nullable
    @Override
    public ITestResult getOptionalResult(String type) {
        return optionalTestResults.get(type);
    }

    @Override
    public List<ITestResult> getTestResults() {
        // Returns a new list in insertion order, so callers can change it without touching the
        // map.
        return new ArrayList<>(criticalTestResults.values());
    }

    /**
     * @deprecated Use getTestResults instead.
     */
    @Deprecated
    @Override
    public ArrayList<ITestResult> getCriticalTestResults() {
        return new ArrayList<>(criticalTestResults.values());
    }

    /**
     * @deprecated Use getTestResults instead.
     */
    @Deprecated
    @Override
    public ArrayList<ITestResult> getOptionalTestResults() {
        return new ArrayList<>(optionalTestResults.values());
    }

    /**
     * @param testResult ITestResult
     */
    public void addTestResult(ITestResult testResult) {
        // The key comes from the result's own type. Putting an existing type replaces the value
        // but keeps the key's first position: adding A("x"), B("y"), then C("x") leaves the order
        // C, B.
        criticalTestResults.put(testResult.getType(), testResult);
    }

    /**
     * Same replace-by-type rule as addTestResult; within one collection, the last result of a
     * given type wins.
     */
    public void addTestResults(Collection<? extends ITestResult> testResults) {
        for (ITestResult result : testResults) {
            criticalTestResults.put(result.getType(), result);
        }
    }

    /**
     * @deprecated Use addTestResult instead.
     */
    @Deprecated
    public void addCriticalResult(ITestResult testResult) {
        criticalTestResults.put(testResult.getType(), testResult);
    }

    /**
     * @deprecated Use addTestResults instead.
     */
    @Deprecated
    public void addCriticalResults(Collection<? extends ITestResult> testResults) {
        for (ITestResult result : testResults) {
            criticalTestResults.put(result.getType(), result);
        }
    }

    @Deprecated
    public void addOptionalResult(ITestResult testResult) {
        optionalTestResults.put(testResult.getType(), testResult);
    }

    @Deprecated
    public void addOptionalResults(Collection<? extends ITestResult> testResults) {
        for (ITestResult result : testResults) {
            optionalTestResults.put(result.getType(), result);
        }
    }


    /**
     * @deprecated Use ExUnoDefinition.toTestResult instead.
     */
    @Deprecated
    public void addCriticalResult(String type, String typeLabel, boolean passed, String message) {
        // The key is the given type, which is also passed as the new result's type, so lookups by
        // that type find this entry.
        criticalTestResults.put(type, new ExUnoTestResult(type, typeLabel, passed, message));
    }

    /**
     * @deprecated Use ExUnoDefinition.toTestResult instead.
     */
    @Deprecated
    public void addCriticalResult(String type, String typeLabel, Throwable cause) {
        criticalTestResults.put(type, new ExUnoTestResult(type, typeLabel, cause));
    }

    /**
     * @deprecated Use ExUnoDefinition.toTestResult instead.
     */
    @Deprecated
    public void addCriticalResult(String type, String typeLabel, String message, Throwable cause) {
        criticalTestResults.put(type, new ExUnoTestResult(type, typeLabel, message, cause));
    }

    /**
     * @deprecated Use ExUnoDefinition.toTestResult instead.
     */
    @Deprecated
    public void addOptionalResult(String type, String typeLabel, boolean passed, String message) {
        optionalTestResults.put(type, new ExUnoTestResult(type, typeLabel, passed, message));
    }

    /**
     * @deprecated Use ExUnoDefinition.toTestResult instead.
     */
    @Deprecated
    public void addOptionalResult(String type, String typeLabel, Throwable cause) {
        optionalTestResults.put(type, new ExUnoTestResult(type, typeLabel, cause));
    }

    /**
     * @deprecated Use ExUnoDefinition.toTestResult instead.
     */
    @Deprecated
    public void addOptionalResult(String type, String typeLabel, String message, Throwable cause) {
        optionalTestResults.put(type, new ExUnoTestResult(type, typeLabel, message, cause));
    }

    public void addAllResults(ITestConnectionResult other) {
        // Copies the other result's entries into the matching maps here; where both hold the same
        // type, the other's entry replaces this one.
        addCriticalResults(other.getCriticalTestResults());
        addOptionalResults(other.getOptionalTestResults());
    }

    /**
     * Add a test result to the test connection result.
     *
     * @param resultType String
     * @param passed     boolean
     * @return ExUnoTestConnectionResult (this)
     */
    public ExUnoTestConnectionResult withTestResult(String resultType, boolean passed) {
        try {
            // An unknown type raises DefinitionNotFoundException, which is caught and logged, so
            // nothing is added. The method still returns this, so a chained call cannot tell that
            // the result was dropped.
            addTestResult(ExUnoDefinition.toTestResult(resultType, passed));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
        return this;
    }

    /**
     * @param resultType String
     * @param passed     boolean
     * @param message    String
     * @return ExUnoTestConnectionResult (this)
     */
    public ExUnoTestConnectionResult withTestResult(String resultType, boolean passed, String message) {
        try {
            addTestResult(ExUnoDefinition.toTestResult(resultType, passed, message));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
        return this;
    }

    /**
     * @param resultType String
     * @param cause      Throwable
     * @return ExUnoTestConnectionResult (this)
     * @deprecated Use toTestResult instead.
     */
    @Deprecated
    public ExUnoTestConnectionResult withTestResult(String resultType, Throwable cause) {
        try {
            addTestResult(ExUnoDefinition.toTestResult(resultType, cause));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
        return this;
    }

    /**
     * @param resultType String
     * @param cause      Throwable
     * @return ExUnoTestConnectionResult (this)
     * @deprecated Use toTestResult instead.
     */
    @Deprecated
    public ExUnoTestConnectionResult withTestResult(String resultType, String message, Throwable cause) {
        try {
            addTestResult(ExUnoDefinition.toTestResult(resultType, message, cause));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
        return this;
    }

    /**
     * Add a critical test result to the test connection result.
     *
     * @param resultType String
     * @param passed     boolean
     * @deprecated Use withTestResult instead.
     */
    @Deprecated
    public void withCriticalResult(String resultType, boolean passed) {
        try {
            // Goes through the deprecated addCriticalResult into the same critical map that
            // addTestResult fills. It therefore behaves like withTestResult, except that it
            // returns nothing.
            addCriticalResult(ExUnoDefinition.toTestResult(resultType, passed));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    /**
     * @param resultType String
     * @param passed     boolean
     * @param message    String
     * @deprecated Use withTestResult instead.
     */
    @Deprecated
    public void withCriticalResult(String resultType, boolean passed, String message) {
        try {
            addCriticalResult(ExUnoDefinition.toTestResult(resultType, passed, message));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    /**
     * @param resultType String
     * @param cause      Throwable
     * @deprecated Use withTestResult instead.
     */
    @Deprecated
    public void withCriticalResult(String resultType, Throwable cause) {
        try {
            addCriticalResult(ExUnoDefinition.toTestResult(resultType, cause));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    /**
     * @param resultType String
     * @param cause      Throwable
     * @deprecated Use withTestResult instead.
     */
    @Deprecated
    public void withCriticalResult(String resultType, String message, Throwable cause) {
        try {
            addCriticalResult(ExUnoDefinition.toTestResult(resultType, message, cause));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    /**
     * Add an optional test result to the test connection result.
     *
     * @param resultType String
     * @param passed     boolean
     * @deprecated Use withTestResult instead
     */
    @Deprecated
    public void withOptionalResult(String resultType, boolean passed) {
        try {
            // Stores into the optional map, so this outcome shows in toString and equals but never
            // changes passed or the failure checks.
            addOptionalResult(ExUnoDefinition.toTestResult(resultType, passed));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    /**
     * @param resultType String
     * @param passed     boolean
     * @param message    String
     * @deprecated Use withTestResult instead
     */
    @Deprecated
    public void withOptionalResult(String resultType, boolean passed, String message) {
        try {
            addOptionalResult(ExUnoDefinition.toTestResult(resultType, passed, message));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    /**
     * @param resultType String
     * @param cause      Throwable
     * @deprecated Use withTestResult instead.
     */
    @Deprecated
    public void withOptionalResult(String resultType, Throwable cause) {
        try {
            addOptionalResult(ExUnoDefinition.toTestResult(resultType, cause));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    /**
     * @param resultType String
     * @param cause      Throwable
     * @deprecated Use withTestResult instead.
     */
    @Deprecated
    public void withOptionalResult(String resultType, String message, Throwable cause) {
        try {
            addOptionalResult(ExUnoDefinition.toTestResult(resultType, message, cause));
        } catch (DefinitionNotFoundException ex) {
            ExUnoLogger.error(ex.getLocalizedMessage());
        }
    }

    @Override
    public String toString() {
        // The output starts with a header and then the verdict from passed(), which reflects
        // critical results only. The critical section is printed even when it is empty, and each
        // result is indented four spaces through toString(4).
        StringBuilder testConnectionResultString = new StringBuilder(1024);
        testConnectionResultString.append(ToStringUtils.fullHeader("Test Connection Result"));
        testConnectionResultString.append("\n\n  Overall Result: *** ").append(passed() ? "Passed!" : "Failed!").append(" ***");
        testConnectionResultString.append("\n\n  --- Critical Tests ---");
        for (ITestResult criticalResult : criticalTestResults.values()) {
            testConnectionResultString.append("\n\n").append(criticalResult.toString(4));
        }
        // The optional section and its heading are left out entirely when the optional map is
        // empty.
        if (getOptionalTestResults().size() > 0) {
            testConnectionResultString.append("\n\n  --- Optional Tests ---");
            for (ITestResult optionalResult : optionalTestResults.values()) {
                testConnectionResultString.append("\n\n").append(optionalResult.toString(4));
            }
        }
        return testConnectionResultString.toString();
    }

    /**
     * Converts {@link ExUnoTestConnectionResult} to a list of {@link ExUnoError ExUnoErrors}.
     *
     * @return an {@link List} of {@link IError}
     */
    public List<? extends IError> toErrors() {
        // A passing result yields an empty list. Otherwise the failed critical results are
        // returned in insertion order, and failed optional results are never included.
        if (passed()) {
            return Collections.emptyList();
        }
        List<ITestResult> testResults = getTestResults().stream().filter(ITestResult::failed).collect(Collectors.toList());
        // This picks out the failed results whose type matches the connection-test-failure
        // definition.
        List<ITestResult> testResultsWithException = testResults.stream().filter(result -> result.getType().equals(ExUnoErrorDefinitions.connectionTestFailure.getType())).collect(Collectors.toList());
        // If any failed result has that type, the whole answer becomes empty. For example,
        // failures of types a and b return [a, b], but adding a failure of the
        // connection-test-failure type returns [].
        if (testResultsWithException.size() > 0) {
            return Collections.emptyList();
        }
        return testResults;
    }

    @Override
    public boolean equals(ITestConnectionResult other) {
        ExUnoLogger.trace("Comparing TestConnectionResults");

        // Reads the other side only through the ITestConnectionResult accessors, so any
        // implementation can be compared, not just this class.
        ArrayList<ITestResult> otherCriticals = other.getCriticalTestResults();
        ArrayList<ITestResult> otherOptionals = other.getOptionalTestResults();

        // Comparing sizes first means that once every type here is found in the other, both sides
        // hold the same number of entries, and the order of insertion is ignored.
        if (criticalTestResults.size() != otherCriticals.size()) {
            ExUnoLogger.trace("Other TestConnectionResult has a different number of Critical TestResults");
            return false;
        }
        if (optionalTestResults.size() != otherOptionals.size()) {
            ExUnoLogger.trace("Other TestConnectionResult has a different number of Optional TestResults");
            return false;
        }

        for (ITestResult critical : criticalTestResults.values()) {
            if (!other.hasCriticalResult(critical.getType())) {
                ExUnoLogger.trace("Other TestConnectionResult is missing a Critical TestResult");
                return false;
            }
            // Each critical entry must match the other's entry of the same type under
            // ITestResult.equals, which compares outcome, type, label, message, cause and
            // references.
            if (!critical.equals(other.getCriticalResult(critical.getType()))) {
                ExUnoLogger.trace("Other TestConnectionResult has a different Critical TestResult");
                return false;
            }
        }
        // Optional entries must match the same way, so two results with identical critical entries
        // are still unequal if their optional entries differ.
        for (ITestResult optional : optionalTestResults.values()) {
            if (!other.hasOptionalResult(optional.getType())) {
                ExUnoLogger.trace("Other TestConnectionResult is missing an Optional TestResult");
                return false;
            }
            if (!optional.equals(other.getOptionalResult(optional.getType()))) {
                ExUnoLogger.trace("Other TestConnectionResult has a different Optional TestResult");
                return false;
            }
        }
        ExUnoLogger.trace("TestConnectionResults are the same!");
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any ITestConnectionResult, including another implementation, is compared by content
        // through the typed overload; any other object is unequal.
        if (other instanceof ITestConnectionResult) {
            return this.equals((ITestConnectionResult) other);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash uses only the type keys of both maps, which equal results always share.
        // Outcomes and messages therefore do not affect it, so two results that differ only in
        // pass or fail have the same hash.
        return Objects.hash(criticalTestResults.keySet(), optionalTestResults.keySet());
    }
}
