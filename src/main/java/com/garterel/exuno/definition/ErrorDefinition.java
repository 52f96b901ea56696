/*
 * Abstract base for an error type: type, label, category, description, recommendation,
 * intermittency, severity and metadata. Fluent setters return T so subclass chains keep their own
 * type. toError builds an ExUnoError, and toTestResult builds an ExUnoTestResult. Both leave the
 * message text to the subclass's buildMessage. Severity chooses which ExUnoError constructor
 * toError uses. The has methods treat placeholder strings as absent.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoErrorCategory;
import com.garterel.exuno.common.ExUnoErrorData;
import com.garterel.exuno.common.ExUnoErrorSeverity;
import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.result.ExUnoError;
import com.garterel.exuno.result.ExUnoTestResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * T is a self type; the (T) casts are unchecked and hold only when a subclass names itself as T.
 */
public abstract class ErrorDefinition<T extends ErrorDefinition> implements IErrorDefinition {

    protected String type;
    protected String typeLabel;
    protected ExUnoErrorCategory category;
    protected String description;
    protected String recommendation;
    protected boolean isIntermittent;
    protected ExUnoErrorSeverity severity;
    protected Map<String, String> metadata;

    public ErrorDefinition(String type, String typeLabel) {

        // Starting values: category UNDEFINED, severity STANDARD, and a "No Recommendation"
        // placeholder that hasRecommendation reports as absent.
        this.category = ExUnoErrorCategory.UNDEFINED;
        this.recommendation = "No Recommendation";
        this.isIntermittent = false;
        this.severity = ExUnoErrorSeverity.STANDARD;

        if (type != null) {
            this.type = type;
        }
        if (typeLabel != null) {
            this.typeLabel = typeLabel;
        }

        // A LinkedHashMap keeps metadata keys in insertion order; putting an existing key
        // overwrites its value.
        this.metadata = new LinkedHashMap<String, String>();
    }

    public T withCategory(ExUnoErrorCategory category) {
        // A null category is ignored, and the previous category is kept.
        if (category != null) {
            this.category = category;
        }
        return (T) this;
    }

    public T withDescription(String description) {
        // A null or blank text is ignored, so it cannot erase an earlier description.
        if (description != null && !description.trim().isEmpty()) {
            this.description = description;
        }
        return (T) this;
    }

    public T withRecommendation(String recommendation) {
        if (recommendation != null && !recommendation.trim().isEmpty()) {
            this.recommendation = recommendation;
        }
        return (T) this;
    }

    public T asIntermittent() {
        this.isIntermittent = true;
        return (T) this;
    }

    /**
     * Add the key and value as metadata for the error.
     */
    public T withMetadata(String key, String value) {
        // A null value is stored, and hasMetadata then reports false for that key.
        this.metadata.put(key, value);
        return (T) this;
    }

    /**
     * Add the entries in the map as metadata for the error.
     */
    public T withMetadata(Map<String, String> map) {

        // A null map leaves the metadata unchanged.
        if (map != null) {
            this.metadata.putAll(map);
        }
        return (T) this;
    }

    /**
     * Build the firstMessage of the formatted error provided a collection
     *  sub-errors.
     */
    protected abstract String buildMessage(Collection<ExUnoErrorData> errorData);

    /**
     * Populate an error with the errorData provided.
     * @param errorData The list of error data sub-errors.
     */
    @Override
    public ExUnoError toError(Collection<ExUnoErrorData> errorData) {

        ExUnoError exUnoError;

        // Only a fatal error with exactly one sub-error passes that datum's stack trace. Every
        // other case passes severity and the sub-error count; a fatal error with two data, for
        // example, takes the second branch with count 2.
        if (isFatal() && errorData.size() == 1) {
            exUnoError = new ExUnoError(getType(), getTypeLabel(), getCategory(), getDescription(), getRecommendation(),
                    this.isIntermittent, buildMessage(errorData), errorData.iterator().next().getStackTrace());
        } else {
            exUnoError = new ExUnoError(getType(), getTypeLabel(), getCategory(), getDescription(), getRecommendation(),
                    this.isIntermittent, getSeverity(), buildMessage(errorData), errorData.size());
        }

        return exUnoError;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getTypeLabel() {
        return typeLabel;
    }

    @Override
    public ExUnoErrorCategory getCategory() {
        return category;
    }

    @Override
    public boolean hasDescription() {
        // The description starts as null; blank text and the literal "No Description" also count
        // as absent.
        return description != null && !description.trim().isEmpty() && !description.equals("No Description");
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean hasRecommendation() {
        // The constructor's placeholder counts as absent, so this stays false until
        // withRecommendation supplies real text.
        if (recommendation != null && !recommendation.isEmpty() && !recommendation.equals("No Recommendation")) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public String getRecommendation() {
        return recommendation;
    }

    @Override
    public boolean isIntermittent() {
        return this.isIntermittent;
    }

    @Override
    public boolean isStandard() {
        // In this class only the constructor assigns severity, so these three checks change only
        // if a subclass writes the protected field.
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
        return severity;
    }

    /**
     * Create an extension of the error that can be added to the collection of test
     *  results.
     */
    @Override
    public ExUnoTestResult toTestResult(boolean passed) {

        ArrayList<ExUnoErrorData> data = new ArrayList<>();
        // A single synthetic datum, "Passed" or "Failed", is what buildMessage receives.
        data.add(new ExUnoErrorData(passed ? "Passed" : "Failed"));

        ExUnoTestResult testResult = new ExUnoTestResult(getType(), getTypeLabel(), passed, this.category, this.description, this.recommendation,
                this.isIntermittent, this.severity, buildMessage(data));

        return testResult;
    }

    @Override
    public ExUnoTestResult toTestResult(boolean passed, String message) {

        ArrayList<ExUnoErrorData> data = new ArrayList<>();
        // The caller's message is wrapped as the single datum for buildMessage.
        data.add(new ExUnoErrorData(message));

        ExUnoTestResult testResult = new ExUnoTestResult(getType(), getTypeLabel(), passed, this.category, this.description, this.recommendation,
                this.isIntermittent, this.severity, buildMessage(data));

        return testResult;
    }

    @Override
    public boolean hasMetadata(String key) {
        // A key mapped to null reports false, the same as a missing key.
        return this.metadata.get(key) != null;
    }

    @Override
    @Nullable
    public String getMetadata(String key) {
        return this.metadata.get(key);
    }

    /**
     * Returns the internal representation of the metadata
     */
    @Override
    public Map<String, String> getMetadataMap() {
        // The live map is returned, so changes the caller makes alter this definition.
        return this.metadata;
    }

    @Override
    public String toString() {
        return this.toString(0);
    }

    @Override
    public String toString(int spaces) {

        String indent = IndentKt.indent(spaces);
        StringBuilder metricString =   new StringBuilder(indent).append(this.getTypeLabel());
        metricString    .append("\n").append(indent).append("  Type:            ").append(this.getType());
        metricString    .append("\n").append(indent).append("  Category:        ").append(this.getCategory());
        metricString    .append("\n").append(indent).append("  Severity:        ").append(this.getSeverity());

        // Description and recommendation lines appear only when the matching has method reports
        // them as present.
        if (this.hasDescription()) {
            metricString.append("\n").append(indent).append("  Description:     ").append(this.getDescription());
        }

        metricString    .append("\n").append(indent).append("  Is Intermittent: ").append(this.isIntermittent());

        if (this.hasRecommendation()) {
            metricString.append("\n").append(indent).append("  Recommendation:  ").append(this.getRecommendation());
        }

        return metricString.toString();
    }
}
