/*
 * Describes one error from collection: what type it is, its label, category and severity, its
 * message, an optional description, recommendation and stack trace, and a count of occurrences.
 * The constructors keep a built-in default for each null argument, while the copy constructor
 * takes every value from another IError as it is. The has* checks treat placeholder texts and
 * empty strings as absent, and toString(int) uses them to decide which lines to print beneath the
 * label.
 */
package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoErrorCategory;
import com.garterel.exuno.common.ExUnoErrorSeverity;
import com.garterel.exuno.common.IndentKt;

public class ExUnoError implements IError {

    /**
     * Marks a count that is not known. Every constructor overwrites the field, so it stays -1 only
     * when a caller passes -1 or copies it from another error.
     */
    public final static int UNKNOWN_ERROR_COUNT = -1;

    protected String type = "unknown";
    protected String typeLabel = "Unknown";
    protected ExUnoErrorCategory category = ExUnoErrorCategory.UNDEFINED;
    protected String description = "No Description";
    protected String recommendation = "No Recommendation";
    protected String stackTrace = null;
    protected boolean isIntermittent = false;
    protected ExUnoErrorSeverity severity = ExUnoErrorSeverity.FATAL;
    protected String message = "An unexpected error occurred during collection.";
    private int errorCount = UNKNOWN_ERROR_COUNT;

    /**
     * Only the message is supplied, so severity stays FATAL, the other fields keep their
     * placeholders, and the count is 1. A null message keeps the default text.
     */
    public ExUnoError(String message) {
        if (message != null) {
            this.message = message;
        }

        this.errorCount = 1;
    }

    /**
     * Leaves the stack trace null, so hasStackTrace is false and toString omits it.
     */
    public ExUnoError(String type, String typeLabel, ExUnoErrorCategory category, String description, String recommendation, Boolean isIntermittent,
            ExUnoErrorSeverity severity, String message, int errorCount) {
        this(type, typeLabel, category, description, recommendation, isIntermittent, severity, message, errorCount, null);
    }

    /**
     * Fixes the severity at FATAL and the count at 1, for a single error that carries a captured
     * stack trace.
     */
    public ExUnoError(String type, String typeLabel, ExUnoErrorCategory category, String description, String recommendation, Boolean isIntermittent,
            String message, String stackTrace) {

        this(type, typeLabel, category, description, recommendation, isIntermittent, ExUnoErrorSeverity.FATAL, message, 1, stackTrace);

    }

    /**
     * Each null argument leaves the field's default in place, so callers can pass null for any
     * value they lack. errorCount has no such check and is stored even if it is negative.
     */
    private ExUnoError(String type, String typeLabel, ExUnoErrorCategory category, String description, String recommendation, Boolean isIntermittent,
            ExUnoErrorSeverity severity, String message, int errorCount, String stackTrace) {

        if (type != null) {
            this.type = type;
        }
        if (typeLabel != null) {
            this.typeLabel = typeLabel;
        }
        if (category != null) {
            this.category = category;
        }
        if (description != null) {
            this.description = description;
        }
        if (recommendation != null) {
            this.recommendation = recommendation;
        }
        if (isIntermittent != null) {
            this.isIntermittent = isIntermittent;
        }
        if (severity != null) {
            this.severity = severity;
        }
        if (message != null) {
            this.message = message;
        }
        if (stackTrace != null) {
            this.stackTrace = stackTrace;
        }

        this.errorCount = errorCount;

    }

    /**
     * Values are copied without the null fallbacks used by the other constructors, so a null from
     * the source error stays null here.
     */
    public ExUnoError(IError error) {
        if (error == null) {
            throw new IllegalArgumentException("Constructor must not include any null parameters.");
        }

        this.type = error.getType();
        this.typeLabel = error.getTypeLabel();
        this.category = error.getCategory();
        this.description = error.getDescription();
        this.recommendation = error.getRecommendation();
        this.isIntermittent = error.isIntermittent();
        this.severity = error.getSeverity();
        this.message = error.getMessage();
        this.stackTrace = error.getStackTrace();
        this.errorCount = error.getErrorCount();
    }

    @Override
    public ExUnoErrorCategory getCategory() {
        return this.category;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public String getTypeLabel() {
        return this.typeLabel;
    }

    @Override
    public boolean hasDescription() {
        // Whitespace-only text and the "No Description" placeholder both count as absent.
        return description != null && !description.trim().isEmpty() && description.equals("No Description") == false;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean hasRecommendation() {
        // Unlike hasDescription, this does not trim, so a whitespace-only recommendation counts as
        // present.
        return recommendation != null && !recommendation.isEmpty() && recommendation.equals("No Recommendation") == false;
    }

    @Override
    public String getRecommendation() {
        return this.recommendation;
    }

    @Override
    public boolean hasStackTrace() {
        return this.stackTrace != null && !this.stackTrace.isEmpty();
    }

    @Override
    public String getStackTrace() {
        return this.stackTrace;
    }

    @Override
    public boolean isIntermittent() {
        return this.isIntermittent;
    }

    @Override
    public boolean isStandard() {
        // Each of the three severity checks compares the field with exactly one severity value.
        return this.severity == ExUnoErrorSeverity.STANDARD;
    }

    @Override
    public boolean isCritical() {
        return this.severity == ExUnoErrorSeverity.CRITICAL;
    }

    @Override
    public boolean isFatal() {
        return this.severity == ExUnoErrorSeverity.FATAL;
    }

    @Override
    public ExUnoErrorSeverity getSeverity() {
        return this.severity;
    }

    @Override
    public boolean hasMessage() {
        return this.message != null && !this.message.isEmpty();
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public int getErrorCount() {
        return this.errorCount;
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(int spaces) {
        final String indent = IndentKt.indent(spaces);

        final StringBuilder errorString = new StringBuilder(256);
        // The type label heads the block, and each following field line is indented two spaces
        // further than it.
        errorString.append(indent).append(typeLabel);
        errorString.append("\n").append(indent).append("  Type:            ").append(getType());
        errorString.append("\n").append(indent).append("  Category:        ").append(getCategory());
        errorString.append("\n").append(indent).append("  Severity:        ").append(getSeverity());

        if (hasDescription()) {
            errorString.append("\n").append(indent).append("  Description:     ").append(getDescription());
        }

        errorString.append("\n").append(indent).append("  Is Intermittent: ").append(isIntermittent());
        errorString.append("\n").append(indent).append("  Message:         ").append(getMessage());
        errorString.append("\n").append(indent).append("  Error Count:     ").append(getErrorCount());

        if (hasRecommendation()) {
            errorString.append("\n").append(indent).append("  Recommendation:  ").append(getRecommendation());
        }
        if (hasStackTrace()) {
            // The trace begins on its own line after two spaces and does not get the block indent.
            errorString.append("\n").append(indent).append("  Stack Trace:  ").append("\n  ").append(getStackTrace());
        }

        return errorString.toString();
    }
}
