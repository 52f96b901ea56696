package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ITestResult;

/**
 * An integer parameter whose values are checked by parsing as a long. Its default must be given as
 * an int or long, never as a String.
 */
public class IntegerParameterDefinition extends ParameterDefinition
{
    //***** Statics *****//

    /**
     * This is just a wrapper around Integer.parseInt, but wraps exceptions appropriately
     *
     *
     * @param value Integer to parse
     * @return The parsed int value
     */
    public static int parseInt(String value) throws ExUnoException
    {
        if (value == null)
        {
            throw new ExUnoException("Cannot parse integer value from null.");
        }

        try
        {
            // Fails on a sign-only string, on surrounding whitespace such as " 42", and on values
            // outside the int range, such as 2147483648.
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            throw new ExUnoException("Could not parse integer value.");
        }
    }

    /**
     * This is just a wrapper around Long.parseLong, but wraps exceptions appropriately
     *
     * @param value Long value to parse
     * @return The parsed long value
     */
    public static long parseLong(String value) throws ExUnoException
    {
        if (value == null)
        {
            throw new ExUnoException("Cannot parse integer value from null.");
        }

        try
        {
            // Accepts a leading + or -, but not spaces, decimals or grouping commas. For example,
            // "1,000" fails.
            return Long.parseLong(value);
        }
        catch (NumberFormatException e)
        {
            throw new ExUnoException("Could not parse integer value.");
        }
    }


    //***** Constructors *****//

    public IntegerParameterDefinition(String parameterName,
                                      String parameterLabel)
    {
        super(parameterName, parameterLabel);

        type = Type.INTEGER;

        // The recommendation is set once here and shows on every validation result this definition
        // produces.
        validationErrorDefinition.withRecommendation("Ensure the configured value is a valid integer.");
    }

    //***** Builder Methods *****//

    /**
     * This exists only to raise an error if used.
     *
     * For an integer use asOptionalWithDefault(int) or asOptionalWithDefault(long)
     *
     * @param defaultValue
     */
    @Override
    public IntegerParameterDefinition asOptionalWithDefault(String defaultValue)
    {
        // Always throws IllegalArgumentException, so a String default can never go around the
        // numeric overloads.
        throw new IllegalArgumentException("IntegerParameterDefinition does not accept default value as a String. Please specify a default value with int or long");
    }

    public IntegerParameterDefinition asOptionalWithDefault(int defaultValue)
    {
        assertRequired();

        required = false;

        // Stores the decimal text of the number, so 8080 becomes "8080", and the stored default
        // always parses.
        this.defaultValue = "" + defaultValue;

        return this;
    }

    public IntegerParameterDefinition asOptionalWithDefault(long defaultValue)
    {
        assertRequired();

        required = false;

        this.defaultValue = "" + defaultValue;

        return this;
    }

    @Override
    protected ITestResult validateComponent(String component)
    {
        // The base checks run first, and their failure is returned unchanged, so numeric parsing
        // only runs on values that already pass those checks.
        ITestResult ipResult = super.validateComponent(component);

        if (ipResult.failed())
        {
            return ipResult;
        }

        // This validates the value is an integer by parsing it
        // It does not assert anything about its size, so it may be "9999999"
        try
        {
            parseLong(component);
        }
        catch (ExUnoException e)
        {
            String message = getNumberFormatFailingTestMessage();

            ExUnoLogger.error(message);

            return validationErrorDefinition.toTestResult(false, message).withReferenceToParameter(parameterName);
        }

        // Even a passing result carries the validation error definition and the parameter
        // reference.
        return validationErrorDefinition.toTestResult(true, getPassingMessage()).withReferenceToParameter(parameterName);
    }

    protected String getNumberFormatFailingTestMessage()
    {
        return super.getFailingMessage() + " The specified value must be an integer.";
    }
}
