package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoErrorCategory;
import com.garterel.exuno.common.ExUnoErrorSeverity;
import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.logging.ExUnoLogger;

import java.util.Arrays;
import java.util.Objects;

/**
 * Class representing a single test result
 */
public class ExUnoTestResult extends ExUnoError implements ITestResult {
    /**
     * The outcome of the test
     */
    private boolean passed;

    /**
     * Optional field: A throwable that caused the test to fail
     */
    private Throwable cause;

    /**
     * Optional field: A reference to a parameter
     */
    private String parameterName;

    /**
     * Optional field: A reference to a group
     */
    private String groupName;

    /**
     * Generate the {@link ExUnoTestResult} object
     *
     * @param type      The type of result
     * @param passed    The outcome of the test
     * @param message   The reason for the test's result
     */
    @Deprecated
    public ExUnoTestResult(String type, String typeLabel, boolean passed, String message) {
        this(type, typeLabel, passed);
        // A null message leaves the default "Passed" or "Failed" set by the basic constructor.
        if (message != null) {
            this.message = message;
        }
    }

    /**
     * Generate the {@link ExUnoTestResult} object
     *
     * @param type  The type of result
     * @param cause A throwable that caused the test to fail
     */
    @Deprecated
    public ExUnoTestResult(String type, String typeLabel, Throwable cause) {
        // The cause must not be null. When cause.getMessage() is null, the message stays at the
        // default "Failed".
        this(type, typeLabel, cause.getMessage(), cause);
    }

    /**
     * Generate the {@link ExUnoTestResult} object
     *
     * @param type      The type of result
     * @param message   The reason for the test result
     * @param cause     A throwable that caused the test to fail
     */
    @Deprecated
    public ExUnoTestResult(String type, String typeLabel, String message, Throwable cause) {
        // Results built with a cause are always failed. The stack trace is stored as the
        // bracketed, comma-separated list of frames from Arrays.toString.
        this(type, typeLabel, false, message);
        this.cause = cause;
        this.stackTrace = Arrays.toString(cause.getStackTrace());
    }

    /**
     * Basic constructor for ExUnoTestResult.<br>
     * Generates a test result with the given type, label and outcome, with a message of "Passed" or "Failed".
     *
     * @param type Indicates what test was ran
     * @param typeLabel The label for the result type
     * @param passed Indicates if the test passed
     */
    @Deprecated
    public ExUnoTestResult(String type, String typeLabel, boolean passed) {
        // The message starts as "Passed" or "Failed" to match the outcome. The overloads above
        // only replace it when they receive a non-null message.
        super(type, typeLabel, ExUnoErrorCategory.COLLECTION_ISSUES, null, null, false, passed ? "Passed" : "Failed", null);
        this.passed = passed;
    }

    /**
     * Generate the {@link ExUnoTestResult} object with the given outcome, category, severity and message
     * @param type      The type of result
     * @param typeLabel The label for the result type
     * @param passed    The outcome of the test
     * @param category  How the result relates to the troubleshooting process
     * @param message   The reason for the test's result
     * @param description Description for diagnosing the result of the error to help the user determine what is happening
     * @param recommendation Recommended workflow or actions to take based on the result of the error
     * @param isIntermittent Indicates a hiccup or a one-time issue that should pass when reattempted
     * @param severity Indicates if and if so how much it impacts the system
     */
    public ExUnoTestResult(String type, String typeLabel, boolean passed, ExUnoErrorCategory category, String description, String recommendation, Boolean isIntermittent, ExUnoErrorSeverity severity, String message) {
        super(type, typeLabel, category, description, recommendation, isIntermittent, severity, message, 1);
        this.passed = passed;
    }

    /**
     * Returns the result type
     *
     * @return String - the type of result
     */
    @Override
    public String getType() {
        return type;
    }

    /**
     * Returns the result label
     *
     * @return String - the label for the result type
     */
    @Override
    public String getTypeLabel() {
        return typeLabel;
    }

    /**
     * Returns true if the test passed
     *
     * @return boolean
     */
    @Override
    public boolean passed() {
        return passed;
    }

    /**
     * Returns true if the test failed
     *
     * @return boolean
     */
    @Override
    public boolean failed() {
        return !passed;
    }

    /**
     * Returns true if there is a cause associated with the test result
     *
     * @return boolean
     */
    @Override
    public boolean hasCause() {
        return cause != null;
    }

    /**
     * Returns the cause if one was provided
     *
     * @return Throwable or null
     */
    @Deprecated
    @Nullable
    @Override
    public Throwable getCause() {
        return cause;
    }


    /**
     * Returns true if there is a reference to a parameter
     *
     * @return boolean
     */
    @Override
    public boolean hasReferenceToParameter() {
        return parameterName != null;
    }

    /**
     * Returns the name of the referenced parameter
     *
     * @return String or null
     */
    @Nullable
    @Override
    public String getReferencedParameter() {
        return parameterName;
    }

    /**
     * Returns true if there is a reference to a group
     *
     * @return boolean
     */
    @Override
    public boolean hasReferenceToGroup() {
        return groupName != null;
    }

    /**
     * Returns the name of the referenced group
     *
     * @return String or null
     */
    @Nullable
    @Override
    public String getReferencedGroup() {
        return groupName;
    }

    /**
     * Sets the message on the test result.
     *
     * @param message a message about the test result
     *
     * @return this
     */
    public ExUnoTestResult withMessage(String message) {
        // Unlike the constructors, this stores null as given, and toString then leaves the message
        // line out.
        this.message = message;
        return this;
    }

    /**
     * Sets the reference to a parameter to which the result is associated.
     *
     * @param parameterName the parameter name
     *
     * @return this
     */
    public ExUnoTestResult withReferenceToParameter(String parameterName) {
        // Overwriting is allowed and only logged. Passing null clears the reference, so
        // hasReferenceToParameter turns false.
        if (hasReferenceToParameter()) {
            ExUnoLogger.warn("Overwriting previous reference to parameter.");
        }
        this.parameterName = parameterName;
        return this;
    }

    /**
     * Sets the reference to a group to which the result is associated.
     *
     * @param groupName the group name
     *
     * @return this
     */
    public ExUnoTestResult withReferenceToGroup(String groupName) {
        // Overwriting is allowed and only logged. Passing null clears the reference, so
        // hasReferenceToGroup turns false.
        if (hasReferenceToGroup()) {
            ExUnoLogger.warn("Overwriting previous reference to group.");
        }
        this.groupName = groupName;
        return this;
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(final int spaces) {
        // Every line gets the same prefix. The labels are padded to a common width so the values
        // line up in one column.
        final String indent = IndentKt.indent(spaces);
        StringBuilder testResultString = new StringBuilder(256);
        testResultString.append(indent).append(typeLabel);
        testResultString.append("\n").append(indent).append("  Type:                 ").append(type);
        testResultString.append("\n").append(indent).append("  Result:               ").append(passed ? "Passed" : "Failed");
        // Optional lines are printed only when present: the message when non-null, then the group,
        // then the parameter.
        if (message != null) {
            testResultString.append("\n").append(indent).append("  Message:              ").append(message);
        }
        if (hasReferenceToGroup()) {
            testResultString.append("\n").append(indent).append("  Referenced Group:     ").append(getReferencedGroup());
        }
        if (hasReferenceToParameter()) {
            testResultString.append("\n").append(indent).append("  Referenced Parameter: ").append(getReferencedParameter());
        }
        return testResultString.toString();
    }

    @Override
    public boolean equals(ITestResult other) {
        ExUnoLogger.trace("Comparing TestResults");
        // Throwable does not override equals, so causes match only when they are the same
        // instance. Two results built from separate but identical exceptions are unequal.
        if (cause == null && other.getCause() != null) {
            ExUnoLogger.trace("Other TestResult has a cause");
            return false;
        }
        if (cause != null && other.getCause() == null) {
            ExUnoLogger.trace("Other TestResult does not have a cause");
            return false;
        }
        if (cause != null && !cause.equals(other.getCause())) {
            ExUnoLogger.trace("Other TestResult has a different cause");
            return false;
        }
        if (passed != other.passed()) {
            ExUnoLogger.trace("Other TestResult has a different outcome: ", other.passed());
            return false;
        }
        // type and typeLabel are compared with equals on this object's value, so both must be
        // non-null here. The message comparison is null-safe.
        if (!type.equals(other.getType())) {
            ExUnoLogger.trace("Other TestResult has a different type: ", other.getType());
            return false;
        }
        if (!typeLabel.equals(other.getTypeLabel())) {
            ExUnoLogger.trace("Other TestResult has a different type label: ", other.getTypeLabel());
            return false;
        }
        if (!Objects.equals(message, other.getMessage())) {
            ExUnoLogger.trace("Other TestResult has a different message: ", other.getMessage());
            return false;
        }
        // Either both results have a parameter reference and the names are equal, or neither has
        // one. The group check below follows the same rule.
        if (hasReferenceToParameter()) {
            if (!getReferencedParameter().equals(other.getReferencedParameter())) {
                ExUnoLogger.trace("Other TestResult has a different referenced parameter: ", other.getReferencedParameter());
                return false;
            }
        } else if (other.hasReferenceToParameter()) {
            ExUnoLogger.trace("Other TestResult has a different referenced parameter: ", other.getReferencedParameter());
            return false;
        }
        if (hasReferenceToGroup()) {
            if (!getReferencedGroup().equals(other.getReferencedGroup())) {
                ExUnoLogger.trace("Other TestResult has a different referenced group: ", other.getReferencedGroup());
                return false;
            }
        } else if (other.hasReferenceToGroup()) {
            ExUnoLogger.trace("Other TestResult has a different referenced group: ", other.getReferencedGroup());
            return false;
        }
        ExUnoLogger.trace("TestResults are the same!");
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ITestResult) {
            return this.equals((ITestResult) other);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Cause and references are not hashed. They only narrow equality, so equal results still
        // get equal hashes.
        return Objects.hash(getType(), getTypeLabel(), passed, getMessage());
    }
}
