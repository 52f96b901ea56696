package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.definition.IConnectionInfoDefinition.Operator;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ExUnoTestConnectionResult;
import com.garterel.exuno.result.ITestResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Implementation of {@link IGroupDefinition}
 *
 */
public class GroupDefinition implements IGroupDefinition {

    /**
     * Label of Group
     */
    protected String groupLabel;

    /**
     * Description of Group, or null if unspecified
     */
    protected String groupDescription;

    /**
     * Visibility of Group
     */
    protected Visibility groupVisibility;

    /**
     * Whether or not the group and its children define a "Credential Set"
     */
    protected boolean credentialSet;

    /**
     * Name of the ConnectionInfo parameter this group depends on for relevance
     */
    protected String relevanceParameter;

    /**
     * Value that the relevanceParameter should have if relevanceOperator is IS_EQUAL_TO
     * or IS_NOT_EQUAL_TO
     */
    protected String relevanceValue;

    /**
     * Operator representing the relevance condition for this Group
     */
    protected Operator relevanceOperator;

    /**
     * Name of the Group
     */
    protected String groupName;

    /**
     * Map of ParameterDefinition objects.
     * Name --> Definition
     */
    protected LinkedHashMap<String, IParameterDefinition> parameterDefinitions;

    /**
     * GroupDefinition Constructor
     *
     * @param groupName       Name of the group.
     * @param groupLabel      Label for the group.
     */
    public GroupDefinition(String groupName, String groupLabel) {
        this.groupName = groupName;
        this.groupLabel = groupLabel;
        this.groupVisibility = Visibility.NORMAL;
        this.credentialSet = false;
        this.relevanceOperator = Operator.ALWAYS;
        // Insertion order is kept, so every list getter, validate, applyDefaults and toString
        // visit parameters in the order they were added. A new group is NORMAL and always
        // relevant, with a null relevance parameter and value.
        this.parameterDefinitions = new LinkedHashMap<>();
    }

    /**
     * Adds ParameterDefinition to the GroupDefinition. If a Parameter with the same name already
     * exists, an IllegalArgumentException is thrown.
     *
     * @param parameterDefinition ParameterDefinition to add.
     */
    public void addDefinition(IParameterDefinition parameterDefinition) {

        // All checks run before the put below. A rejected definition leaves the map unchanged, and
        // a duplicate name never replaces the existing entry.
        if (hasParameterDefinition(parameterDefinition.getName())) {
            throw new IllegalArgumentException("A parameter with name '"
                    + parameterDefinition.getName() + "' is already defined in this GroupDefinition.");
        }

        if (parameterDefinition.hasRelevanceCondition()) {

            // A condition may only point at a parameter already added to this group, so the
            // controlling parameter must be added before its dependants. isParameterRelevant
            // relies on this when it calls valueEquals on the looked-up definition without a null
            // check.
            if (!this.hasParameterDefinition(parameterDefinition.getRelevanceParameter())) {
                throw new IllegalArgumentException("Parameters may only have relevance conditions based on other parameters in the same group.");
            }
        }

        /*
         * If the group is advanced validate whether or not the parameter is required and always relevant
         */
        if (isAdvanced()) {
            // Visibility is checked at add time as well as in asAdvanced/asHidden. The rule
            // therefore holds whether the visibility is set before or after the parameters are
            // added.
            enforceNotAlwaysRequiredParametersInAdvancedGroups(parameterDefinition);
        }

        // "Always required" means required with no relevance condition. A required parameter with
        // a condition can be absent whenever the condition is false, so it is not restricted here.
        if (parameterDefinition.isRequired() && !parameterDefinition.hasRelevanceCondition()) {

            /*
             * Groups may not be hidden if they contain a parameter that is always relevant and required
             */
            if (this.isHidden()) {
                throw new IllegalStateException("Group may not be hidden, because it contains at least " +
                        "one parameter that is required and always relevant.");
            }

            /*
             * Parameters may not be hidden if they are always required and relevant.
             */
            if (parameterDefinition.isHidden()) {
                throw new IllegalStateException("Parameter may not be hidden if it is required and always relevant.");
            }
        }

        /*
         * Add the definition
         */
        parameterDefinitions.put(parameterDefinition.getName(), parameterDefinition);
    }

    /**
     * Adds a ParameterDefinition and returns the group. Useful for method chaining.
     *
     * @param parameterDefinition ParameterDefinition to add to the group
     * @return GroupDefinition with Parameter added to it
     */
    public GroupDefinition with(IParameterDefinition parameterDefinition) {
        addDefinition(parameterDefinition);
        return this;
    }

    /**
     * Sets the description of the Group.
     *
     * @param description Description that will be displayed for the group.
     * @return this
     */
    public GroupDefinition withDescription(String description) {

        // Null or blank input is ignored and any earlier description is kept, so this cannot clear
        // a description.
        if (description != null && !description.trim().isEmpty()) {
            this.groupDescription = description;
        }

        return this;
    }

    /**
     * Marks the group as an "Advanced" group. Advanced groups are intended to hold parameters
     * which should only be needed in rare cases (if ever). Advanced groups may contain NO
     * REQUIRED parameters. A parameter is only truly required if it is marked as required
     * and it is always relevant.
     *
     * @return this
     */
    public GroupDefinition asAdvanced() {

        /*
         * Validate whether or not the parameter is required and always relevant
         */
        for (IParameterDefinition existingDefinition : getParameterDefinitions()) {
            // Parameters added before the group became advanced are checked here. Later ones are
            // checked in addDefinition. This path throws IllegalArgumentException, while asHidden
            // throws IllegalStateException.
            enforceNotAlwaysRequiredParametersInAdvancedGroups(existingDefinition);
        }

        // Visibility holds a single value, so whichever of asAdvanced and asHidden is called last
        // wins.
        this.groupVisibility = Visibility.ADVANCED;
        return this;
    }

    /**
     * Marks the group as hidden. A group may not be hidden if it contains a parameter
     * that is required and always relevant.
     *
     * @return this
     */
    public GroupDefinition asHidden() {

        // Parameters added before the group became hidden are checked here. Later ones are checked
        // in addDefinition. A required parameter with a relevance condition is allowed.
        for(IParameterDefinition parameterDefinition : this.getParameterDefinitions()) {

             /*
             * Parameters may not be hidden if they are always required and relevant.
             */
            if(parameterDefinition.isRequired() && !parameterDefinition.hasRelevanceCondition()) {
                throw new IllegalStateException("Parameter may not be hidden if it is required and always relevant.");
            }

        }

        this.groupVisibility = Visibility.HIDDEN;
        return this;
    }

    /**
     * Marks the group as containing ALL parameters required in order to access some
     * external source of credentials.
     *
     * @return this
     */
    public GroupDefinition asCredentialSet() {
        this.credentialSet = true;
        return this;
    }

    /**
     * The group should be considered relevant if there is a value present in the
     * ConnectionInfo for the parameterName provided.
     *
     * @param parameterName Name of the relevance ConnectionInfo parameter
     * @return this
     */
    public GroupDefinition relevantIf(String parameterName) {
        // relevanceValue is left as set by any earlier call. It is unused for IS_PRESENT and
        // IS_EMPTY, and toString prints it only for the equality operators.
        this.relevanceParameter = parameterName;
        this.relevanceOperator = Operator.IS_PRESENT;
        return this;
    }

    /**
     * The group should be considered relevant if there is a value present in the
     * ConnectionInfo and its value matches parameterValue for the parameterName
     * provided.
     *
     * @param parameterName  Name of the relevance ConnectionInfo parameter
     * @param parameterValue Value that the parameter value should match for the
     *                       group to be relevant.
     * @return this
     */
    public GroupDefinition relevantIf(String parameterName, String parameterValue) {
        this.relevanceParameter = parameterName;
        this.relevanceOperator = Operator.IS_EQUAL_TO;
        this.relevanceValue = parameterValue;
        return this;
    }

    /**
     * The group should be considered relevant if there isn't a value present in the
     * ConnectionInfo for the parameterName provided.
     *
     * @param parameterName Name of the relevance ConnectionInfo parameter
     * @return this
     */
    public GroupDefinition relevantIfEmpty(String parameterName) {
        // IS_EMPTY is matched by absence of the name in the ConnectionInfo, not by an empty string
        // value.
        this.relevanceParameter = parameterName;
        this.relevanceOperator = Operator.IS_EMPTY;
        return this;
    }

    /**
     * The group should be considered relevant if the value for the parameterName
     * provided doesn't equal parameterValue.
     *
     * @param parameterName  Name of the relevance ConnectionInfo parameter
     * @param parameterValue Value that the parameter value should NOT match for the group to be relevant.
     * @return this
     */
    public GroupDefinition relevantIfNot(String parameterName, String parameterValue) {
        this.relevanceParameter = parameterName;
        this.relevanceOperator = Operator.IS_NOT_EQUAL_TO;
        this.relevanceValue = parameterValue;
        return this;
    }

    /**
     * @inheritDoc
     */
    @Override
    public String getName() {
        return groupName;
    }

    /**
     * @inheritDoc
     */
    @Override
    public String getLabel() {
        return groupLabel;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean hasDescription() {
        return groupDescription != null && !groupDescription.trim().isEmpty();
    }

    /**
     * @inheritDoc
     */
    @Override
    @Nullable
    public String getDescription() {
        return groupDescription;
    }

    /**
     * @inheritDoc
     */
    @Override
    public Visibility getVisibility() {
        return groupVisibility;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isGroup() {
        return true;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isParameter() {
        return false;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isAdvanced() {
        return groupVisibility == Visibility.ADVANCED;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isHidden() {
        return groupVisibility == Visibility.HIDDEN;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isCredentialSet() {
        return credentialSet;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean hasParameterDefinition(String parameterName) {
        // A name counts as defined only when it maps to a non-null definition.
        return parameterDefinitions.get(parameterName) != null;
    }

    /**
     * @inheritDoc
     */
    @Override
    public IParameterDefinition getParameterDefinition(final String parameterName) throws ExUnoException {
        IParameterDefinition parameterDefinition = parameterDefinitions.get(parameterName);

        if (parameterDefinition != null) {
            return parameterDefinition;
        }

        final String message = "No Parameter Definition found for: " + parameterName;
        // The miss is logged before the exception is thrown, so every lookup failure also appears
        // in the log.
        ExUnoLogger.error(message);
        throw new ExUnoException(message);
    }

    /**
     * @inheritDoc
     */
    @Override
    public ArrayList<IParameterDefinition> getParameterDefinitions() {
        // A new list is returned each call. Changing it does not add or remove parameters in this
        // group.
        return new ArrayList<>(parameterDefinitions.values());
    }

    /**
     * @inheritDoc
     */
    @Override
    public ArrayList<IParameterDefinition> getAlwaysRelevantParameterDefinitions() {

        final ArrayList<IParameterDefinition> alwaysRelevant = new ArrayList<>();

        for (IParameterDefinition parameterDefinition : parameterDefinitions.values()) {
            if (parameterDefinition.isAlwaysRelevant()) {
                alwaysRelevant.add(parameterDefinition);
            }
        }

        return alwaysRelevant;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ArrayList<IParameterDefinition> getConditionallyRelevantParameterDefinitions() {

        final ArrayList<IParameterDefinition> conditionallyRelevant = new ArrayList<>();

        for (IParameterDefinition parameterDefinition : parameterDefinitions.values()) {
            if (parameterDefinition.hasRelevanceCondition()) {
                conditionallyRelevant.add(parameterDefinition);
            }
        }

        return conditionallyRelevant;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ArrayList<IParameterDefinition> getRequiredWhenRelevantParameterDefinitions() {

        final ArrayList<IParameterDefinition> requiredWhenRelevant = new ArrayList<>();

        for (IParameterDefinition parameterDefinition : parameterDefinitions.values()) {
            // This filters on isRequired only, ignoring relevance, so conditionally relevant
            // parameters are included.
            if (parameterDefinition.isRequired()) {
                requiredWhenRelevant.add(parameterDefinition);
            }
        }

        return requiredWhenRelevant;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ArrayList<IParameterDefinition> getOptionalWhenRelevantParameterDefinitions() {

        final ArrayList<IParameterDefinition> optionalWhenRelevant = new ArrayList<>();

        for (IParameterDefinition parameterDefinition : parameterDefinitions.values()) {
            if (parameterDefinition.isOptional()) {
                optionalWhenRelevant.add(parameterDefinition);
            }
        }

        return optionalWhenRelevant;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ArrayList<IParameterDefinition> getAlwaysRequiredParameterDefinitions() {

        final ArrayList<IParameterDefinition> alwaysRequired = new ArrayList<>();

        for (IParameterDefinition parameterDefinition : parameterDefinitions.values()) {
            if (parameterDefinition.isAlwaysRelevant() && parameterDefinition.isRequired()) {
                alwaysRequired.add(parameterDefinition);
            }
        }

        return alwaysRequired;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ArrayList<IParameterDefinition> getAlwaysOptionalParameterDefinitions() {

        final ArrayList<IParameterDefinition> alwaysOptional = new ArrayList<>();

        for (IParameterDefinition parameterDefinition : parameterDefinitions.values()) {
            if (parameterDefinition.isAlwaysRelevant() && parameterDefinition.isOptional()) {
                alwaysOptional.add(parameterDefinition);
            }
        }

        return alwaysOptional;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ArrayList<IParameterDefinition> getConditionallyRequiredParameterDefinitions() {

        final ArrayList<IParameterDefinition> conditionallyRequired = new ArrayList<>();

        for (IParameterDefinition parameterDefinition : parameterDefinitions.values()) {
            if (parameterDefinition.hasRelevanceCondition() && parameterDefinition.isRequired()) {
                conditionallyRequired.add(parameterDefinition);
            }
        }

        return conditionallyRequired;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ArrayList<IParameterDefinition> getConditionallyOptionalParameterDefinitions() {

        final ArrayList<IParameterDefinition> conditionallyOptional = new ArrayList<>();

        for (IParameterDefinition parameterDefinition : parameterDefinitions.values()) {
            if (parameterDefinition.hasRelevanceCondition() && parameterDefinition.isOptional()) {
                conditionallyOptional.add(parameterDefinition);
            }
        }

        return conditionallyOptional;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ArrayList<IParameterDefinition> getNotAlwaysRequiredParameterDefinitions() {

        final ArrayList<IParameterDefinition> notAlwaysRequired = new ArrayList<>();

        for (IParameterDefinition parameterDefinition : parameterDefinitions.values()) {
            // A parameter is included if either test holds, so a conditional optional parameter
            // appears once.
            if (parameterDefinition.hasRelevanceCondition() || parameterDefinition.isOptional()) {
                notAlwaysRequired.add(parameterDefinition);
            }
        }

        return notAlwaysRequired;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ArrayList<IParameterDefinition> getRelevantParameterDefinitions(ConnectionInfo connectionInfo) {

        final ArrayList<IParameterDefinition> relevant = new ArrayList<>();

        for (IParameterDefinition parameterDefinition : parameterDefinitions.values()) {
            if (isParameterRelevant(parameterDefinition, connectionInfo)) {
                relevant.add(parameterDefinition);
            }
        }

        return relevant;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ArrayList<IParameterDefinition> getIrrelevantParameterDefinitions(ConnectionInfo connectionInfo) {

        final ArrayList<IParameterDefinition> irrelevant = new ArrayList<>();

        for (IParameterDefinition parameterDefinition : parameterDefinitions.values()) {
            if (!isParameterRelevant(parameterDefinition, connectionInfo)) {
                irrelevant.add(parameterDefinition);
            }
        }

        return irrelevant;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ArrayList<IParameterDefinition> getRequiredParameterDefinitions(ConnectionInfo connectionInfo) {

        final ArrayList<IParameterDefinition> required = new ArrayList<>();

        // Relevance is filtered first, then requiredness, so the result depends on the
        // ConnectionInfo passed in.
        for (IParameterDefinition parameterDefinition : getRelevantParameterDefinitions(connectionInfo)) {
            if (parameterDefinition.isRequired()) {
                required.add(parameterDefinition);
            }
        }

        return required;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ArrayList<IParameterDefinition> getOptionalParameterDefinitions(ConnectionInfo connectionInfo) {

        final ArrayList<IParameterDefinition> optional = new ArrayList<>();

        for (IParameterDefinition parameterDefinition : getRelevantParameterDefinitions(connectionInfo)) {
            if (parameterDefinition.isOptional()) {
                optional.add(parameterDefinition);
            }
        }

        return optional;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean hasRelevanceCondition() {
        // Any operator other than ALWAYS counts as a relevance condition, including IS_EMPTY.
        return !isAlwaysRelevant();
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isAlwaysRelevant() {
        return relevanceOperator.equals(Operator.ALWAYS);
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isConditionallyRelevantBasedOnPresence() {
        return relevanceOperator.equals(Operator.IS_PRESENT);
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isConditionallyRelevantBasedOnAbsence() {
        return relevanceOperator.equals(Operator.IS_EMPTY);
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isConditionallyRelevantBasedOnEquality() {
        return relevanceOperator.equals(Operator.IS_EQUAL_TO);
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isConditionallyRelevantBasedOnInequality() {
        return relevanceOperator.equals(Operator.IS_NOT_EQUAL_TO);
    }

    /**
     * @inheritDoc
     */
    @Override
    public Operator getRelevanceOperator() {
        return relevanceOperator;
    }

    /**
     * @inheritDoc
     */
    @Override
    @Nullable
    public String getRelevanceParameter() {
        return relevanceParameter;
    }

    /**
     * @inheritDoc
     */
    @Override
    @Nullable
    public String getRelevanceValue() {
        return relevanceValue;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ExUnoTestConnectionResult validate(final ConnectionInfo connectionInfo) {

        final ExUnoTestConnectionResult groupResult = new ExUnoTestConnectionResult();

        /**
         * Validate the required parameters first as these should always cause the
         * entire result to be a failure
         */
        for (final IParameterDefinition requiredDefinition : getRequiredParameterDefinitions(connectionInfo)) {

            final String parameterName = requiredDefinition.getName();
            groupResult.addTestResult(requiredDefinition.validate(connectionInfo.get(parameterName)));
        }

        /**
         * Now validate any optional parameters
         * Should a test on an optional parameter not pass do not fail the whole test unless the optional
         * parameter was provided as part of the "connectionInfo" being validated. In this case escalate the
         * optional parameter to a critical test.
         */
        for (final IParameterDefinition optionalDefinition : getOptionalParameterDefinitions(connectionInfo)) {

            final String parameterName = optionalDefinition.getName();
            // For a parameter missing from the ConnectionInfo, validate receives whatever get
            // returns for an absent name.
            final ITestResult parameterResult = optionalDefinition.validate(connectionInfo.get(parameterName));

            /*
             * If the parameter was provided by the user as part of the test data then the parameter
             * was actually required, so escalate the result into a critical test. Otherwise, it should
             * just be considered an optional test.
             */
            if (connectionInfo.has(parameterName)) {
                ExUnoLogger.trace("Optional parameter '" + parameterName + "' is specified so it must pass. Escalating it to critical.");
                groupResult.addTestResult(parameterResult);
            } else {
                ExUnoLogger.trace("Optional parameter '" + parameterName + "' not specified.");
                groupResult.addOptionalResult(parameterResult);
            }
        }

        return groupResult;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void applyDefaults(ConnectionInfo connectionInfo) {

        for (IParameterDefinition parameterDefinition : parameterDefinitions.values()) {

            // Relevance is evaluated against the ConnectionInfo as it is being filled, in
            // insertion order. Because controlling parameters are added first, their defaults are
            // already applied when a dependant is checked. For example, a default for "mode" makes
            // a dependant with relevantIf("mode") relevant, and it then receives its own default.
            // Values already present are never overwritten.
            if (!isParameterRelevant(parameterDefinition, connectionInfo) ||
                    connectionInfo.has(parameterDefinition.getName()) ||
                    !parameterDefinition.hasDefaultValue()) {
                continue;
            }

            /*
             * Apply the default value for the parameter
             */
            connectionInfo.add(parameterDefinition.getName(), parameterDefinition.getDefaultValue());
        }

    }

    /**
     * Whether or not the provided parameter is relevant based on the provided ConnectionInfo object.
     *
     * @param parameterDefinition ParameterDefinition to check
     * @param connectionInfo      ConnectionInfo to validate against
     * @return True if the parameter should be relevant based on the parameter's conditions.
     */
    private boolean isParameterRelevant(IParameterDefinition parameterDefinition, ConnectionInfo connectionInfo) {

        // Returning here for ALWAYS means the switch never sees that operator. An operator not
        // listed in the switch also ends up relevant, through the final return.
        if (parameterDefinition.isAlwaysRelevant()) {
            return true;
        }

        final String relevanceParameterName = parameterDefinition.getRelevanceParameter();
        final String relevanceParameterValue = parameterDefinition.getRelevanceValue();
        // This is null when the controlling parameter is absent. It is only compared after has()
        // has confirmed presence.
        final String actualValue = connectionInfo.get(relevanceParameterName);
        // Never null for a conditional parameter, because addDefinition rejects conditions on
        // names missing from this group.
        final IParameterDefinition relevanceParameter = parameterDefinitions.get(relevanceParameterName);

        /*
         * Use the operator to determine if the parameter is relevant based on
         * the ConnectionInfo
         */
        switch (parameterDefinition.getRelevanceOperator()) {

            case IS_PRESENT: {
                return connectionInfo.has(relevanceParameterName);
            }

            // Relevant only while the controlling parameter has no value. Applying a default to
            // that parameter earlier in applyDefaults therefore makes this one irrelevant.
            case IS_EMPTY: {
                return !connectionInfo.has(relevanceParameterName);
            }

            case IS_EQUAL_TO: {
                return connectionInfo.has(relevanceParameterName) &&
                        relevanceParameter.valueEquals(actualValue, relevanceParameterValue);
            }

            case IS_NOT_EQUAL_TO: {
                // When the controlling parameter is absent, the result is false, not "not equal".
                // For example, relevantIfNot("mode", "a") with no "mode" in the ConnectionInfo
                // makes the parameter irrelevant.
                return connectionInfo.has(relevanceParameterName) &&
                        !relevanceParameter.valueEquals(actualValue, relevanceParameterValue);
            }

            /*
             * This case can never happen, because of the check at the start.
             */
            case ALWAYS: {
            }

        }

        /*
         * Any other operator is treated as relevant
         */
        return true;
    }


    /**
     * @inheritDoc
     */
    @Override
    public String toString() {
        return toString(0);
    }

    /**
     * @inheritDoc
     */
    @Override
    public String toString(int spaces) {

        ExUnoLogger.trace("Stringifying GroupDefinition");

        final String indent = IndentKt.indent(spaces);

        // The group named "default_group" prints only its parameters, with no header lines. Those
        // parameters are still indented four spaces deeper than the requested indent.
        if ("default_group".equals(groupName)) {
            return new StringBuilder(parameterDefinitionsToString(spaces, parameterDefinitions.values())).toString();
        }

        final StringBuilder groupDefinitionString = new StringBuilder(indent).append("Group: '").append(groupName).append("'");
        groupDefinitionString.append("\n").append(indent).append("  Label:          ").append(groupLabel);

        if (hasDescription()) {
            groupDefinitionString.append("\n").append(indent).append("  Description:    ").append(groupDescription);
        }

        groupDefinitionString.append("\n").append(indent).append("  Visibility:     ").append(groupVisibility);

        if (credentialSet) {
            groupDefinitionString.append("\n").append(indent).append("  Credential Set: ").append("True");
        }

        if (hasRelevanceCondition()) {
            // The relevance value is appended only for IS_EQUAL_TO and IS_NOT_EQUAL_TO, where it
            // takes part in the check.
            groupDefinitionString.append("\n").append(indent).append("  Relevant If:   '").append(getRelevanceParameter()).append("' ").append(getRelevanceOperator());

            if (isConditionallyRelevantBasedOnEquality() || isConditionallyRelevantBasedOnInequality()) {
                groupDefinitionString.append(" ").append(getRelevanceValue());
            }
        }

        groupDefinitionString.append(parameterDefinitionsToString(spaces, parameterDefinitions.values()));

        return groupDefinitionString.toString();
    }

    private String parameterDefinitionsToString(int spaces, Collection<IParameterDefinition> parameterDefinitions) {

        final StringBuilder parametersString = new StringBuilder("");
        for (IParameterDefinition parameterDefinition : parameterDefinitions) {
            // Each parameter is preceded by a blank line and indented four spaces more than the
            // group. For example, toString(2) puts the parameters at six spaces. A group with no
            // parameters adds nothing.
            parametersString.append("\n\n").append(parameterDefinition.toString(spaces + 4));
        }
        return parametersString.toString();
    }

    private void enforceNotAlwaysRequiredParametersInAdvancedGroups(IParameterDefinition parameterDefinition) {

        // Only parameters that are both required and always relevant are rejected. Optional
        // parameters and conditionally relevant required parameters are allowed in advanced
        // groups.
        if (parameterDefinition.isAlwaysRelevant() && parameterDefinition.isRequired()) {
            throw new IllegalArgumentException("Advanced Groups may not contain required parameters.");
        }
    }

}
