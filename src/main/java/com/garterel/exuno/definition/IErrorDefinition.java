package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoErrorCategory;
import com.garterel.exuno.common.ExUnoErrorData;
import com.garterel.exuno.common.ExUnoErrorSeverity;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.result.ExUnoError;
import com.garterel.exuno.result.ExUnoTestResult;

import java.util.Collection;
import java.util.Map;

/**
 * Describes an error type. Turn it into an ExUnoError or an ExUnoTestResult through the methods
 * below.
 */
public interface IErrorDefinition
{
    /**
     * Shared placeholder wording. Changing this text changes what every caller that uses it shows.
     */
    public static final String NO_RECOMMENDATION = "No Recommendation";
    /**
     * Shared placeholder wording for an error with no description of its own.
     */
    public static final String NO_DESCRIPTION = "No Description";

    /**
     * Converts the receiving IErrorDefinition into a ExUnoError with the given metadata
     *
     * @param metadata Error data for the converted ExUnoError
     * @return A ExUnoError with fields populated from the fields of the receiving IErrorDefinition
     */
    public ExUnoError toError(Collection<ExUnoErrorData> metadata);

    /**
     * Used for both outcomes: passed may be true or false, and the resulting type and category
     * come from this definition.
     */
    public ExUnoTestResult toTestResult(boolean passed);

    /**
     * IntegerParameterDefinition calls this with false and a failing message, and also with true
     * and a passing message. It then chains withReferenceToParameter on the result.
     */
    public ExUnoTestResult toTestResult(boolean passed, String message);

    /**
     * Returns the type of this IErrorDefinition
     *
     * @return The type of this IErrorDefinition
     */
    public String getType();

    /**
     * Returns the type label for this IErrorDefinition
     *
     * @return The type label of this IErrorDefinition
     */
    public String getTypeLabel();

    /**
     * Returns the Category of this IErrorDefinition
     *
     * @return Category of this IErrorDefinition
     */
    public ExUnoErrorCategory getCategory();

    /**
     * Returns whether this IErrorDefinition has a description specified
     *
     * @return True if this IErrorDefinition specifies a description, False otherwise
     */
    public boolean hasDescription();

    /**
     * Returns the Description of this IErrorDefinition
     *
     * @return The Description of this IErrorDefinition
     */
    public String getDescription();

    /**
     * Returns whether this IErrorDefinition has a recommendation specified
     *
     * @return True if this IErrorDefinition specifies a recommendation, False otherwise
     */
    public boolean hasRecommendation();

    /**
     * Returns the recommendation for how to alleviate this error
     *
     * The recommendation shall specify how a user may resolve an error by changing
     * something about their application.
     *
     * @return The recommendation for how to alleviate this error
     */
    public String getRecommendation();

    /**
     * Returns true if this error is intermittent, false if it will probably repeat until solved
     *
     * @return True if this error is intermittent, false otherwise
     */
    public boolean isIntermittent();

    /**
     * Returns true if this error is standard, false if it is non standard and will be handled by the platform
     *
     * @return True if this error is standard, false otherwise
     */
    public boolean isStandard();

    /**
     * Returns true if this error is mission critical.
     *
     * Critical is strictly a marker to inform the user scope of the
     * severity of the error.
     *
     * @return True if this error is critical, false otherwise
     */
    public boolean isCritical();

    /**
     * Returns true if the associated error is Fatal, or false if it is not.
     *
     * If an error is fatal, it means that the Classification cannot continue its data collection.
     *
     * @return True is this Error indicates that collection could not continue, false otherwise.
     */
    public boolean isFatal();

    /**
     * Returns the Severity of the associated Error
     *
     * @return The Severity of the associated Error
     */
    public ExUnoErrorSeverity getSeverity();

    /**
     * Determines whether this Definition specifies the given Metadata item
     *
     * @param name The name of the Metadata item to check for existence
     * @return True if this Definition specifies metadata with the given name, false otherwise
     */
    public boolean hasMetadata(String name);

    /**
     * Returns the String representation of the Metadata value associated with the given name
     *
     * @param name Name of the Metadata value to get
     * @return The String representation of the Metadata value associated with the given name
     */
    public @Nullable String getMetadata(String name);

    /**
     * Returns the IErrorDefinition metadata as a Map.
     *
     * @return The IErrorDefinition metadata as a Map.
     */
    public Map<String, String> getMetadataMap();

    /**
     * Returns a String representation of the receiving IErrorDefinition
     *
     * @return A String representation of the receiving IErrorDefinition
     */
    public String toString();

    /**
     * Returns the String representation of the receiving IErrorDefinition
     *
     * @param tabs Number of tabs to be prepended to all String representations of receiving IErrorDefinition elements
     * @return The String representation of the receiving IErrorDefinition
     */
    public String toString(int tabs);
}
