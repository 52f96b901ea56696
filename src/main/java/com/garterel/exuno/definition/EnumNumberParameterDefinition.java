/*
 * Defines a parameter whose configured value must equal one of a set of numbers. Valid numbers
 * build up in insertion order through the withValidValue(s) builders. An optional default is
 * accepted only as a Number and is added to the valid set. Validation first runs the base check,
 * then parses the text as a double and compares it with each valid number's doubleValue. A
 * non-number or a miss returns a failing result from validationErrorDefinition, tagged with the
 * parameter name. The string output and the failing message both list the valid numbers.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ITestResult;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class EnumNumberParameterDefinition extends ParameterDefinition {

    /**
     * Insertion order is kept for display. Duplicates are dropped by Number.equals, so Integer 5
     * and Double 5.0 both stay as separate entries.
     */
    protected LinkedHashSet<Number> validValues;

    public EnumNumberParameterDefinition(String parameterName, String parameterLabel) {
        super(parameterName, parameterLabel);

        this.validValues = new LinkedHashSet<>();
        this.type = Type.ENUM_NUMBER;
    }

    public EnumNumberParameterDefinition withValidValue(Number validValue) {
        return withValidValues(validValue);
    }

    public EnumNumberParameterDefinition withValidValues(Number... validValues) {
        this.validValues.addAll(Arrays.asList(validValues));
        return this;
    }

    public EnumNumberParameterDefinition withValidValues(Set<Number> validValues) {
        this.validValues.addAll(validValues);
        return this;
    }

    /**
     * String defaults are rejected; use the Number overload instead.
     */
    @Override
    public EnumNumberParameterDefinition asOptionalWithDefault(String defaultValue) {
        throw new IllegalArgumentException("EnumNumberParameterDefinition does not accept default value " +
                "as a String. Please specify a default value with Number");
    }

    public EnumNumberParameterDefinition asOptionalWithDefault(Number defaultValue) {

        // The required flag is cleared only after assertRequired has run.
        assertRequired();
        this.required = false;
        // Enforce the default value be a valid value.
        if (!this.validValues.contains(defaultValue)) {
            this.validValues.add(defaultValue);
        }
        // Stored as the number's string form, e.g. 8.5 becomes "8.5".
        this.defaultValue = defaultValue.toString();

        return this;
    }


    public Set<Number> getValidValues() {
        // A HashSet copy shields the internal set from callers but does not keep insertion order.
        return new HashSet<Number>(this.validValues);
    }


    @Override
    protected ITestResult validateComponent(String component) {

        ITestResult ipResult = super.validateComponent(component);

        // A failure from the base validation is returned unchanged, and the enum check is skipped.
        if (ipResult.failed()) {
            return ipResult;
        }

        boolean matchFound = false;
        Double doubleParam;

        try{
            // parseDouble trims surrounding whitespace and accepts exponents, so " 1e3 " becomes
            // 1000.0 and matches a valid value of 1000.
            doubleParam = Double.parseDouble(component);
        }
        catch (NumberFormatException e) {

            String message = getNumberFormatFailingTestMessage();
            ExUnoLogger.error(message);

            return this.validationErrorDefinition.toTestResult(false, message).withReferenceToParameter(this.parameterName);
        }

        for (Number number: this.validValues) {
            // The double is boxed and compared with Double.equals, so "80" matches Integer 80, NaN
            // matches NaN, and 0.0 does not match -0.0.
            if (doubleParam.equals(number.doubleValue())) {
                matchFound = true;
                break;
            }
        }

        if (!matchFound) {
            String message = getFailingMessage();
            ExUnoLogger.error(message);

            return this.validationErrorDefinition.toTestResult(false, message).withReferenceToParameter(this.parameterName);
        }

        // Passing and failing results alike carry the parameter name, so callers can trace them
        // back to this definition.
        return this.validationErrorDefinition.toTestResult(true, getPassingMessage()).withReferenceToParameter(this.parameterName);
    }

    @Override
    public String toString() {
        return this.toString(0);
    }

    @Override
    public String toString(int spaces) {
        ExUnoLogger.trace("Stringifying Enumerated Number Parameter Definition for: ", this.parameterName);

        String indent = IndentKt.indent(spaces);

        StringBuilder paramString = new StringBuilder(super.toString(spaces));

        paramString   .append("\n")
                .append(indent).append("  Valid Values:   ").append(getEnumValuesString());

        return paramString.toString();
    }

    private String getEnumValuesString() {
        // Arrays.toString yields text such as "[80, 443]" in insertion order.
        return Arrays.toString(this.validValues.toArray(new Number[this.validValues.size()]));
    }

    @Override
    protected String getFailingMessage() {
        return super.getFailingMessage() + " Valid values are: " + getEnumValuesString();
    }

    protected String getNumberFormatFailingTestMessage() {
        // Adds the must-be-a-number note to the base message without listing the valid values.
        return super.getFailingMessage() + " The specified value must be a number.";
    }
}
