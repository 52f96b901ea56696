package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoDate;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ITestResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Definition class for Timestamp parameters.
 * This class will validate that the value is a properly formatted timestamp.
 */
public class TimestampParameterDefinition extends ParameterDefinition {
    protected static final String MILLISECONDS_SINCE_EPOCH_LABEL = "Milliseconds Since Epoch";
    protected static final String SECONDS_SINCE_EPOCH_LABEL = "Seconds Since Epoch";

    /**
     * Instantiates a new TimeStamp parameter definition
     *
     * @param parameterName  key of the parameter
     * @param parameterLabel user-friendly name of the parameter
     */
    public TimestampParameterDefinition(String parameterName, String parameterLabel) {
        super(parameterName, parameterLabel);
        // The type set by the super constructor is replaced here, before the recommendation is
        // built.
        type = Type.TIMESTAMP;

        StringBuilder recommendationBuilder = new StringBuilder();
        // The relative-time list comes from the ExUnoDate.Time constants, so new constants show up
        // here automatically. The format text is repeated in toString(int), so keep both in step.
        recommendationBuilder = recommendationBuilder.append("Ensure the configured value is either a valid timestamp or a valid relative time.\n")
                .append("Valid timestamp formats are: " + SECONDS_SINCE_EPOCH_LABEL + ", " + MILLISECONDS_SINCE_EPOCH_LABEL + ", and " + "yyyy-MM-dd'T'HH:mm:ssZ" + ".\n")
                .append("Valid relative times are: " + getEnumValuesString(getTimeEnumValues()));
        validationErrorDefinition.withRecommendation(recommendationBuilder.toString());
    }

    /**
     * Not supported for timestamp parameters; a default must be given as an ExUnoDate.Time.
     *
     * @param defaultValue ignored
     * @return never returns
     * @throws IllegalArgumentException always
     */
    @Override
    public TimestampParameterDefinition asOptionalWithDefault(String defaultValue) {
        // This always throws, which makes callers set the default through the enum overload.
        throw new IllegalArgumentException("TimestampParameterDefinition does not accept default value as a String. Please specify a default value with ExUnoDate.Time");
    }

    /**
     * Marks this timestamp parameter as optional and sets its default value with the ExUnoDate.Time enum.
     * <p>
     * Note: Parameter is marked as optional.
     *
     * @param defaultTime value to set when neither user nor default value have been specified
     * @return this object for builder-pattern
     */
    public TimestampParameterDefinition asOptionalWithDefault(ExUnoDate.Time defaultTime) {
        // The check runs before required is cleared, so it sees the state from before this call.
        assertRequired();
        required = false;
        // The default is stored as the enum's string form, the same text getTimeEnumValues lists
        // as a relative key.
        this.defaultValue = defaultTime.toString();
        return this;
    }

    /**
     * Custom validation rules for the {@link TimestampParameterDefinition}
     * Validates the data pass 'is a timestamp'
     *
     * @param component the component to validate specifically
     * @return the validation test result
     */
    @Override
    protected ITestResult validateComponent(String component) {
        // Base checks run first. Their failure is returned unchanged, so parsing is tried only on
        // components that pass them.
        ITestResult ipResult = super.validateComponent(component);
        if (ipResult.failed()) {
            return ipResult;
        }
        try {
            ExUnoLogger.trace("Determining if Timestamp parameter is valid date format");
            // The parsed date is discarded; only whether an ExUnoException is thrown matters here.
            // Other exception types are not caught here.
            ExUnoDate.toDate(component);
            String message = getPassingMessage() + " " + Type.TIMESTAMP.toString() + " is well formatted.";
            ExUnoLogger.trace(message);
            return validationErrorDefinition.toTestResult(true, message).withReferenceToParameter(parameterName);
        } catch (ExUnoException e) {
            ExUnoLogger.trace("Unable to parse Timestamp.");
            ExUnoLogger.error(getFailingMessage(), e);
            // The returned result carries only the generic failing message; the parse exception's
            // detail goes only to the log.
            return validationErrorDefinition.toTestResult(false, getFailingMessage()).withReferenceToParameter(parameterName);
        }
    }

    /**
     * Retrieve all time enum values as a list of strings
     *
     * @return a List of Strings with all the different ExUnoDate.Time enum values
     */
    protected List<String> getTimeEnumValues() {
        // Labels follow the enum's declaration order.
        List<ExUnoDate.Time> enumTimeValues = Arrays.asList(ExUnoDate.Time.values());
        List<String> enumTimeLabels = new ArrayList<>();
        for (ExUnoDate.Time timeValue : enumTimeValues) {
            enumTimeLabels.add(timeValue.toString());
        }
        return enumTimeLabels;
    }

    /**
     * Convert the given list of possible values into a single comma separated string
     *
     * @param validValues the list of values to convert to a string
     * @return a string with all the valid values separated by commas
     */
    protected String getEnumValuesString(List<String> validValues) {
        StringBuilder valuesString = new StringBuilder();
        for (String value : validValues) {
            // A separator goes before every value but the first. For example, ["A", "B"] gives "A,
            // B", and an empty list gives "".
            if (!valuesString.toString().isEmpty()) {
                valuesString.append(", ");
            }
            valuesString.append(value);
        }
        return valuesString.toString();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return toString(0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString(int spaces) {
        ExUnoLogger.trace("Stringifying Timestamp Parameter Definition for: ", parameterName);
        String indent = IndentKt.indent(spaces);
        StringBuilder paramString = new StringBuilder(super.toString(spaces));
        paramString.append("\n").append(indent).append("  Valid Formats:  ").append(SECONDS_SINCE_EPOCH_LABEL).append(", ").append(MILLISECONDS_SINCE_EPOCH_LABEL).append(", ").append("yyyy-MM-dd'T'HH:mm:ssZ");
        paramString.append("\n").append(indent).append("  Relative Keys:  ").append(getEnumValuesString(getTimeEnumValues()));
        return paramString.toString();
    }

    /**
     * Takes the string representing a time and parses the date. Currently supports 3 types:
     * - Milliseconds Since Epoch
     * - Seconds Since Epoch
     * - Date String (Formatted as yyyy-MM-dd'T'HH:mm:ssZ)
     *
     * @param value the timestamp string to parse
     * @return the parsed {@link java.util.Date}
     * @throws ExUnoException if the value cannot be parsed
     */
    public Date parseDate(String value) throws ExUnoException {
        // This uses the same ExUnoDate.toDate call as validateComponent, so the accepted forms
        // match.
        return ExUnoDate.toDate(value);
    }


}
