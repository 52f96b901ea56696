package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoErrorCategory;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.definition.errors.FatalErrorDefinition;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ITestResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * An {@link ParameterDefinition} defines a single parameter of a {@link ConnectionInfoDefinition}.
 *
 * A {@link ParameterDefinition} is defined with:
 * <ul>
 *      <li>A parameter name</li>
 *      <li>A parameter label</li>
 *
 *      <li>A boolean indicating whether or not the parameter is optional.
 *      <ul>
 *          <li>Defaults to required
 *          <li>Can optionally be defined as optional. In this case, a default may optionally be specified.</li>
 *      </ul>
 *      </li>
 *
 *      <li>A boolean indicating whether or not a parameter is sensitive.</li>
 *
 *      <li>A boolean indicating whether or not the parameter is hidden.</li>
 *
 *     <li>One or zero delimiters specifying that the parameter is a list of delimited values.
 *      <ul>
 *          <li>In this case, each component of the list is validated separately.</li>
 *      </ul>
 *      </li>
 * </ul>
 *
 * A {@link ConnectionInfoDefinition} contains a list of {@link ParameterDefinition}s.
 *
 * Built parameters can be validated using the {@link #validate(String)} method
 *
 */
public class ParameterDefinition implements IParameterDefinition {

    /**
     * Subclasses overwrite this after calling super, so it is already STRING by the time their
     * constructors run.
     */
    protected Type type;

    protected String parameterName;
    protected String parameterLabel;
    protected String parameterDescription;
    protected boolean required;
    protected boolean sensitive;
    protected boolean hidden;
    protected String defaultValue;
    protected String example;
    protected IDynamicDefault dynamicDefault;
    protected String delimiter;
    protected IConnectionInfoDefinition.Operator relevanceOperator;
    protected String relevanceParameter;
    protected String relevanceValue;

    protected FatalErrorDefinition validationErrorDefinition;

    /**
     * Starts as required, not sensitive, not hidden, always relevant and of type STRING. Each
     * builder method changes one of these defaults.
     */
    public ParameterDefinition(String parameterName,
                               String parameterLabel) {
        this.parameterName = parameterName;
        this.parameterLabel = parameterLabel;
        this.relevanceOperator = IConnectionInfoDefinition.Operator.ALWAYS;
        this.required = true;
        this.sensitive = false;
        this.hidden = false;
        this.type = Type.STRING;

        // One error definition backs every result this parameter produces, passing or failing.
        // Subclasses replace its recommendation text after super returns.
        this.validationErrorDefinition = new FatalErrorDefinition(parameterName, parameterLabel)
                .withCategory(ExUnoErrorCategory.CONFIGURATION)
                .withDescription("The configured value for the parameter is invalid.")
                .withRecommendation("See the documentation associated with this parameter for more details on the expected " +
                                            "input.");
    }

    /**
     * Parses a list from the given value and delimiter
     *
     * @param value The value to parse to a list
     * @param delimiter The delimiter to split up the list on.
     * @return List of the trimmed values in the given list.
     * @throws ExUnoException if the value is null.
     */
    public static List<String> parseList(String value, String delimiter) throws ExUnoException {
        if (value == null) {
            throw new ExUnoException("Cannot parse list value from null.");
        }

        List<String> listComponents = new ArrayList<>();
        // Pattern.quote makes the delimiter literal, so "|" or "." split as plain characters.
        // Components are trimmed and trailing empties are dropped by split: " a , b ,," gives
        // ["a", "b"], but "a,,b" gives ["a", "", "b"] and "" gives [""].
        for (String component : value.split(Pattern.quote(delimiter))) {
            listComponents.add(component.trim());
        }

        return listComponents;
    }

    /**
     * Marks the ParameterDefinition as optional. Cannot be used if it has not been constructed as required to begin with.
     *
     * @return the builder object
     * @throws IllegalStateException if the parameter is already marked as optional.
     */
    public ParameterDefinition asOptional() {
        // All three asOptional variants share this one-way step from required to optional, so
        // calling any two of them throws.
        assertRequired();

        required = false;

        return this;
    }

    /**
     * Marks the ParameterDefinition as optional with a default value. Cannot be used if it has not been constructed as required to begin with.
     *
     * @param defaultValue The default value of the optional parameter (or list component)
     * @return the builder object
     * @throws IllegalStateException if the parameter is already marked as optional.
     */
    public ParameterDefinition asOptionalWithDefault(String defaultValue) {
        assertRequired();

        required = false;
        this.defaultValue = defaultValue;

        return this;
    }

    /**
     * Adds an example for this {@link ParameterDefinition}
     *
     * @param example An example value which can be used as a placeholder for this
     *                {@link IParameterDefinition}
     * @return the builder object
     */
    public ParameterDefinition withExample(String example) {
        // A null or blank example is ignored, so it never clears an example set earlier.
        if (example != null && !example.trim().isEmpty()) {
            this.example = example;
        }

        return this;
    }

    /**
     * Marks the {@link ParameterDefinition} as optional with a {@link IDynamicDefault}
     *
     * @param dynamicDefault provider of the default value
     * @return the builder object
     * @throws IllegalStateException if the parameter is already marked as optional.
     */
    public ParameterDefinition asOptionalWithDefault(IDynamicDefault dynamicDefault) {
        assertRequired();

        required = false;
        this.dynamicDefault = dynamicDefault;

        return this;
    }

    /**
     * Adds a description for this {@link ParameterDefinition}
     *
     * @param description A description which elaborates on the high level description of the
     *                    {@link ParameterDefinition#parameterLabel}
     * @return the builder object
     */
    public ParameterDefinition withDescription(String description) {
        // A null or blank description is ignored, so it never clears a description set earlier.
        if (description != null && !description.trim().isEmpty()) {
            this.parameterDescription = description;
        }

        return this;
    }

    /**
     * Marks the {@link ParameterDefinition} as a list delimited by the input delimiter
     *
     * @param delimiter the delimiter to be used to tokenize the list
     * @return the builder object
     */
    public ParameterDefinition asList(String delimiter) {
        // isList is just delimiter != null, so the delimiter can be set only once.
        if (isList()) {
            throw new IllegalStateException("Parameter '" + parameterName + "' is already " +
                                                    "marked as a list.");
        }

        // An empty delimiter is rejected because a quoted empty pattern matches between every
        // character, which would split the value into single characters.
        if (delimiter == null || "".equals(delimiter)) {
            throw new IllegalArgumentException("Delimiter for parameter '" + parameterName + "' can not be null or empty.");
        }

        this.delimiter = delimiter;

        return this;
    }

    /**
     * Marks the parameter as sensitive.
     *
     * @return the builder object
     */
    public ParameterDefinition asSensitive() {
        this.sensitive = true;
        return this;
    }

    /**
     * Marks the parameter as hidden.
     *
     * @return the builder object
     */
    public ParameterDefinition asHidden() {
        this.hidden = true;
        return this;
    }

    /**
     * Sets up the parameter to be relevant only if another parameter is present
     * @param parameterName the parameter to check that it is present
     * @return the parameter definition
     */
    public ParameterDefinition relevantIf(String parameterName) {
        // Every relevantIf variant overwrites the operator and parameter, so the last call wins.
        // This variant leaves relevanceValue as it was, and only the equality operators read it.
        this.relevanceParameter = parameterName;
        this.relevanceOperator = IConnectionInfoDefinition.Operator.IS_PRESENT;

        return this;
    }

    /**
     * Sets up the parameter to be relevant only if another parameter is equal to the given value
     * @param parameterName the parameter to check that it is equal to the given value
     * @param parameterValue the required value that the named parameter should have
     * @return the parameter definition
     */
    public ParameterDefinition relevantIf(String parameterName, String parameterValue) {
        this.relevanceParameter = parameterName;
        this.relevanceOperator = IConnectionInfoDefinition.Operator.IS_EQUAL_TO;
        this.relevanceValue = parameterValue;

        return this;
    }

    /**
     * Sets up the parameter to be relevant only if another parameter has not been provided
     * @param parameterName the parameter to check that it is not present
     * @return the parameter definition
     */
    public ParameterDefinition relevantIfEmpty(String parameterName) {
        this.relevanceParameter = parameterName;
        this.relevanceOperator = IConnectionInfoDefinition.Operator.IS_EMPTY;

        return this;
    }

    /**
     * Sets up the parameter to be relevant only if another parameter is not equal to the given value
     * @param parameterName the parameter to check that it is not equal to the given value
     * @param parameterValue the value that the named parameter should not have
     * @return the parameter definition
     */
    public ParameterDefinition relevantIfNot(String parameterName, String parameterValue) {
        this.relevanceParameter = parameterName;
        this.relevanceOperator = IConnectionInfoDefinition.Operator.IS_NOT_EQUAL_TO;
        this.relevanceValue = parameterValue;

        return this;
    }

    /**
     * @return false to indicate that the underlying definition is not a group, but a single parameter.
     */
    @Override
    public boolean isGroup() {
        return false;
    }

    /**
     * @return true to indicate that the underlying definition is a parameter and not a group.
     */
    @Override
    public boolean isParameter() {
        return true;
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public boolean isOptional() {
        return !isRequired();
    }

    /**
     * @return true if this parameter contains sensitive data, otherwise false
     */
    @Override
    public boolean isSensitive() {
        return sensitive;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public boolean isList() {
        return delimiter != null;
    }

    /**
     * Returns The delimiter of the list.
     *
     * @return will be null if there is no list.
     */
    @Override
    @Nullable
    public String getDelimiter() {
        return this.delimiter;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public String getName() {
        return parameterName;
    }

    @Override
    public String getLabel() {
        return parameterLabel;
    }

    @Override
    public boolean hasExample() {
        return getExample() != null
                && !getExample().trim().isEmpty();
    }

    @Override
    @Nullable
    public String getExample() {
        return example;
    }

    @Override
    public boolean hasDescription() {
        return parameterDescription != null
                && !parameterDescription.trim().isEmpty();
    }

    @Override
    @Nullable
    public String getDescription() {
        return parameterDescription;
    }

    @Override
    public boolean hasDefaultValue() {
        // Only the static default counts here. A dynamic default does not, and an empty string
        // counts as a default.
        return getDefaultValue() != null;
    }

    /**
     * @return the default value for the parameter, if specified, otherwise null
     */
    @Override
    @Nullable
    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public boolean hasDynamicDefault() {
        return dynamicDefault != null;
    }

    @Override
    public String getDynamicDefault(ConnectionInfo connectionInfo) throws ExUnoException {
        // This throws instead of returning null, so callers should check hasDynamicDefault first.
        if (dynamicDefault == null) {
            throw new ExUnoException("Parameter does not have a dynamic default.");
        }

        return dynamicDefault.getDefault(connectionInfo);
    }

    @Override
    public IDynamicDefault getDynamicDefaultDefinition() throws ExUnoException {
        if (dynamicDefault == null) {
            throw new ExUnoException("Parameter does not have a dynamic default.");
        }

        return dynamicDefault;
    }

    /**
     * @return true if this parameter has a relevance condition, otherwise false if the parameter is relevant to any
     * workflow.
     */
    @Override
    public boolean hasRelevanceCondition() {
        // Any operator other than ALWAYS counts as a relevance condition.
        return !isAlwaysRelevant();
    }

    /**
     * @return true if this parameter is relevant to any workflow, otherwise false if there is a relevance condition
     */
    @Override
    public boolean isAlwaysRelevant() {
        return relevanceOperator.equals(IConnectionInfoDefinition.Operator.ALWAYS);
    }

    /**
     * @return true if the parameter is only relevant if the relevance parameter is present on the connection
     */
    @Override
    public boolean isConditionallyRelevantBasedOnPresence() {
        return relevanceOperator.equals(IConnectionInfoDefinition.Operator.IS_PRESENT);
    }

    /**
     * @return true if the parameter is only relevant if the relevance parameter is not present on the connection
     */
    @Override
    public boolean isConditionallyRelevantBasedOnAbsence() {
        return relevanceOperator.equals(IConnectionInfoDefinition.Operator.IS_EMPTY);
    }

    /**
     * @return true if the parameter is only relevant if the relevance parameter is equal to the required value
     */
    @Override
    public boolean isConditionallyRelevantBasedOnEquality() {
        return relevanceOperator.equals(IConnectionInfoDefinition.Operator.IS_EQUAL_TO);
    }

    /**
     * @return true if the parameter is only relevant if the relevance parameter is not equal to the required value
     */
    @Override
    public boolean isConditionallyRelevantBasedOnInequality() {
        return relevanceOperator.equals(IConnectionInfoDefinition.Operator.IS_NOT_EQUAL_TO);
    }

    /**
     * The relevance operator defines how the presence of the relevance parameter is used
     * to determine if this parameter is a relevant input for the task
     * @return the relevance operator associated with this parameter
     */
    @Override
    public IConnectionInfoDefinition.Operator getRelevanceOperator() {
        return relevanceOperator;
    }

    /**
     * @return the name of the parameter needed to determine if this parameter is relevant or not in the task. This
     * may return null if the parameter does not contain a relevance condition.
     */
    @Override
    public @Nullable String getRelevanceParameter() {
        return relevanceParameter;
    }

    /**
     * @return the value often for use with the relevance operator. This may return null if the operator does not
     * need to compare two values.
     */
    @Override
    public @Nullable String getRelevanceValue() {
        return relevanceValue;
    }

    /**
     * Compares two parameter values.
     *
     * @param valueOne Parameter value one.
     * @param valueTwo Parameter value two.
     * @return whether the values are equal.
     */
    @Override
    public boolean valueEquals(String valueOne, String valueTwo) {
        // This is an exact, case-sensitive comparison, and a null valueOne throws
        // NullPointerException.
        return valueOne.equals(valueTwo);
    }

    @Override
    public ITestResult validate(String value) {
        ExUnoLogger.trace("Validating ", getType().toString(), " Parameter: ", parameterName);
        // A null value always gives a failed result, even for an optional parameter. The message
        // then names the default that will be used instead.
        if (value == null) {
            ExUnoLogger.trace("Value is null in ParameterDefinition validate");
            return validationErrorDefinition.toTestResult(false, getNullFailingMessage())
                    .withReferenceToParameter(parameterName);
        }

        // Each list component goes through validateComponent, so subclass rules apply to every
        // component separately.
        if (isList()) {
            return validateList(value);
        }

        return validateComponent(value);
    }

    /**
     * Validates the values of a list parameter delimited with this
     * {@link ParameterDefinition#delimiter}
     *
     * @param list value to validate
     * @return {@link ITestResult}
     */
    private ITestResult validateList(String list) {
        try {
            // The first failing component is returned and the rest are not checked. For "80,,443"
            // the empty middle component fails.
            for (String component : parseList(list, delimiter)) {
                final ITestResult componentResult = validateComponent(component);
                if (componentResult.failed()) {
                    return componentResult;
                }
            }
        } catch (ExUnoException e) {
            // This is reached only when parseList throws, and parseList throws only on a null
            // value.
            return validationErrorDefinition.toTestResult(false, getNullFailingMessage())
                    .withReferenceToParameter(parameterName);
        }

        return getSuccessfulValidationResult();
    }

    /**
     * Validates a single component value.
     *
     * @param component component to validate
     * @return {@link ITestResult}
     */
    protected ITestResult validateComponent(String component) {
        // Only a truly empty string fails here. A whitespace-only non-list value passes, while in
        // a list it is trimmed to "" first and fails.
        if (component.isEmpty()) {
            ExUnoLogger.trace("Value is empty in ParameterDefinition validate");
            return validationErrorDefinition.toTestResult(false, getNullFailingMessage())
                .withReferenceToParameter(parameterName);
        }

        return getSuccessfulValidationResult();
    }

    /**
     * @return The error definition to use if this parameter fails validation
     */
    @Override
    public IErrorDefinition getValidationErrorDefinition() {
        return validationErrorDefinition;
    }

    /**
     * @return A passing test result referencing this parameter
     */
    private ITestResult getSuccessfulValidationResult() {
        // The passing result is also built from the error definition, so it carries the same
        // parameter reference and category.
        return validationErrorDefinition.toTestResult(true, getPassingMessage())
                .withReferenceToParameter(parameterName);
    }

    /**
     * @return a generic description describing this test
     */
    protected String getTestDescription() {
        return "'" + parameterName + "' is valid";
    }

    /**
     * @return A message to return if the test has failed
     */
    protected String getFailingMessage() {
        return "'" + parameterName + "' is invalid.";
    }

    /**
     * @return A message to return if the test has failed with a null value
     */
    protected String getNullFailingMessage() {
        // The wording depends on required and on the static default. An optional parameter without
        // a default gets a message ending in a space.
        if (isRequired()) {
            return "'" + parameterName + "' is invalid. Value is not defined.";
        } else {
            if (hasDefaultValue()) {
                return "'" + parameterName + "' not specified. '" + getDefaultValue() + "' " +
                        "will be used.";
            } else {
                return "'" + parameterName + "' not specified. ";
            }
        }
    }

    /**
     * @return A message to return if the test has passed
     */
    protected String getPassingMessage() {
        return "'" + parameterName + "' is valid.";
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(int spaces) {
        ExUnoLogger.trace("Stringifying Parameter Definition for: ", parameterName);
        final String indent = IndentKt.indent(spaces);
        // Field labels are padded to the same width so that the values line up in the output.
        final StringBuilder paramString = new StringBuilder(indent)
            .append("Parameter: '")
                .append(parameterName)
            .append("'")
            .append("\n").append(indent).append("  Label:          ").append(parameterLabel);

        if (hasDescription()) {
            paramString.append("\n").append(indent).append("  Description:    ").append(parameterDescription);
        }
        paramString.append("\n").append(indent).append("  Type:           ").append(type);
        paramString.append("\n").append(indent).append("  Required:       ").append(booleanToString(required));

        if (isList()) {
            paramString
                    .append("\n").append(indent).append("  List:           ").append("True");
            paramString
                    .append("\n").append(indent).append("  Delimiter:      '").append(getDelimiter()).append("'");
        }

        if (hasDefaultValue()) {
            paramString
                    .append("\n").append(indent).append("  Default:        '").append(getDefaultValue()).append("'");
        }

        paramString.append("\n").append(indent).append("  Sensitive:      ").append(booleanToString(sensitive));

        // Hidden is printed only when true, while Sensitive is always printed.
        if (hidden) {
            paramString.append("\n").append(indent).append("  Hidden:         ").append("True");
        }

        if (hasRelevanceCondition()) {
            paramString
                    .append("\n").append(indent).append("  Relevant If:    ")
                    .append("'").append(getRelevanceParameter()).append("' ")
                    .append(getRelevanceOperator());
            // Only IS_EQUAL_TO and IS_NOT_EQUAL_TO compare against a value, so only they print
            // one.
            if (isConditionallyRelevantBasedOnEquality() || isConditionallyRelevantBasedOnInequality()) {
                paramString.append(" '").append(getRelevanceValue()).append("'");
            }
        }

        return paramString.toString();
    }

    protected String booleanToString(boolean bool) {
        return bool ? "True" : "False";
    }

    /**
     * This guards the one-way change from required to optional made by the asOptional builders.
     */
    protected void assertRequired() {
        if (!isRequired()) {
            throw new IllegalStateException("Parameter already marked as optional.");
        }
    }
}
