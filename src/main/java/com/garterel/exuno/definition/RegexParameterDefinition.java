/*
 * Checks a parameter value against a regular expression on top of the base non-empty rule. The
 * base validate splits list values and calls validateComponent for each component, and this class
 * extends that step with a whole-string regex match. The regex starts as .* and each withRegex
 * call rewrites the recommendation on the shared validation error definition, so failure results
 * quote the current pattern.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ITestResult;

/**
 * Defines a parameter whose value has to match a regular expression.
 */
public class RegexParameterDefinition extends ParameterDefinition {

    protected String regex;

    public RegexParameterDefinition(String parameterName, String parameterLabel) {
        super(parameterName, parameterLabel);
        this.type = Type.REGEX_STRING;
        // .* accepts any string, so until withRegex is called only the base empty-value check can
        // fail a component.
        this.regex = ".*";

        updateValidationRecommendationText();
    }

    public RegexParameterDefinition withRegex(String regex) {
        this.regex = regex;

        updateValidationRecommendationText();
        return this;
    }

    /**
     * Runs from both the constructor and withRegex, because the recommendation text embeds the
     * pattern and would otherwise describe an earlier regex.
     */
    private void updateValidationRecommendationText() {
        StringBuilder recommendationBuilder = new StringBuilder();
        recommendationBuilder.append("Ensure the configured value follows this regex pattern: ")
                .append(regex);
        validationErrorDefinition.withRecommendation(recommendationBuilder.toString());
    }

    public String getRegex() {
        return regex;
    }

    @Override
    protected ITestResult validateComponent(String component) {
        // The base check runs first, so an empty component fails with the not-specified message
        // before the regex is tried, even for a pattern such as .* that would accept it.
        ITestResult ipResult = super.validateComponent(component);
        if (ipResult.failed()) {
            return ipResult;
        }

        // String.matches needs the whole component to match. With regex [0-9]+, 8080 passes but
        // 8080a fails, and a list value "1, x" fails on its second trimmed component x.
        if (!component.matches(regex)) {
            String message = getFailingMessage()
                    + " Value did not match regex: " + regex + "";
            ExUnoLogger.error(message);
            return validationErrorDefinition.toTestResult(false, message)
                    .withReferenceToParameter(parameterName);
        }

        String message = getPassingMessage()
                + " Value matched the regex.";
        return validationErrorDefinition.toTestResult(true, message)
                .withReferenceToParameter(parameterName);
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(int spaces) {
        ExUnoLogger.trace("Stringifying Regex Parameter Definition for: ", parameterName);
        final String indent = IndentKt.indent(spaces);
        // Reuses the base class layout at the same indent and adds the pattern as one final line.
        final StringBuilder paramString = new StringBuilder(super.toString(spaces));
        paramString.append("\n").append(indent).append("  Regex:          ").append(regex);

        return paramString.toString();
    }

}
