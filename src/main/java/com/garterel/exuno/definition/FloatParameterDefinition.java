package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ITestResult;

/**
 * Numerical float parameter (optional default).
 */
public class FloatParameterDefinition extends ParameterDefinition {

    /**
     * Define a numeric parameter.
     */
    public FloatParameterDefinition(String parameterName,
                                    String parameterLabel
    ) {
        super(parameterName, parameterLabel);
        // Set after super() so it overrides whatever type the base constructor assigned.
        type = IParameterDefinition.Type.FLOAT;
        validationErrorDefinition.withRecommendation("Ensure the configured value is a valid floating point number.");
    }

    /**
     * Parse the float out of a string value.
     *
     * @param value - value to parse.
     * @return the value as a float.
     * @throws ExUnoException - thrown if the value is null or not a valid number.
     */
    public static float parseFloat(String value) throws ExUnoException {
        // Checked explicitly because Float.parseFloat(null) throws NullPointerException, not
        // NumberFormatException, so the catch below would not turn it into an ExUnoException.
        if (value == null) {
            throw new ExUnoException("Cannot parse float value from null.");
        }
        float f;
        try {
            f = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            // The NumberFormatException detail is not carried over, so every bad input gives the
            // same message.
            throw new ExUnoException("Could not parse float value.");
        }
        return f;
    }

    /**
     * Parse the double out of a string value. This is called by validateComponent(String)
     * to ensure that the value is valid.
     *
     * @param value - value to parse.
     * @return the value as a double.
     * @throws ExUnoException - thrown if the value is null or not a valid number.
     */
    public static double parseDouble(String value) throws ExUnoException {
        if (value == null) {
            throw new ExUnoException("Cannot parse double value from null.");
        }
        double d;
        try {
            d = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ExUnoException("Could not parse double value.");
        }
        return d;
    }

    /**
     * Not supported for this parameter type; always throws.
     *
     * @param defaultValue - ignored.
     * @return never returns.
     * @throws IllegalArgumentException - use the float or double form of asOptionalWithDefault instead.
     */
    @Override
    public FloatParameterDefinition asOptionalWithDefault(String defaultValue) {
        throw new IllegalArgumentException("FloatParameterDefinition does not accept default value as a String. Please specify a default value with float or double");
    }

    public FloatParameterDefinition asOptionalWithDefault(float defaultValue) {
        assertRequired();
        required = false;
        // The default is stored as text: 1.5f becomes "1.5". It must stay parseable by
        // parseDouble, or a defaulted value would fail validateComponent.
        this.defaultValue = "" + defaultValue;
        return this;
    }

    public FloatParameterDefinition asOptionalWithDefault(double defaultValue) {
        // assertRequired runs before required is cleared, so it sees the parameter as it was
        // before this call.
        assertRequired();
        required = false;
        this.defaultValue = "" + defaultValue;
        return this;
    }

    @Override
    protected ITestResult validateComponent(String component) {
        ITestResult ipResult = super.validateComponent(component);
        // The base check runs first and its failure is returned unchanged. The number check only
        // sees components the base accepted.
        if (ipResult.failed()) {
            return ipResult;
        }

        try {
            // Validation parses as a double, so accepted text follows Double.parseDouble,
            // including forms such as "1e3", "NaN" and "2.5f".
            parseDouble(component);
        } catch (ExUnoException e) {
            String message = getNumberFormatFailingTestMessage();
            ExUnoLogger.error(message);
            return validationErrorDefinition.toTestResult(false, message).withReferenceToParameter(parameterName);
        }

        return validationErrorDefinition.toTestResult(true, getPassingMessage()).withReferenceToParameter(parameterName);
    }

    protected String getNumberFormatFailingTestMessage() {
        return super.getFailingMessage() + " The specified value must be a float.";
    }
}
