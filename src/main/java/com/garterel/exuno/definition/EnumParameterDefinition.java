/*
 * Defines a string parameter whose value must equal the type of one of its enum items.
 * withValidValue adds items and rejects a label that repeats another ignoring case, or an item
 * equal to one already held. The only exception lets an item for the current default type replace
 * the placeholder made by asOptionalWithDefault. Every addition rebuilds the recommendation text
 * on validationErrorDefinition so that it lists the current items. validateComponent runs the base
 * check, then looks for an item whose type equals the value exactly.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ITestResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class EnumParameterDefinition extends ParameterDefinition {

    /**
     * Items in insertion order; validation, display and the failing message all iterate over them.
     */
    protected LinkedHashSet<IExUnoEnumItem> validValues;
    /**
     * Lowercased labels of accepted items, used to reject a new label that differs only in case.
     */
    protected HashSet<String> validValueLabels;

    public EnumParameterDefinition(String parameterName, String parameterLabel) {
        super(parameterName, parameterLabel);

        this.validValues = new LinkedHashSet<IExUnoEnumItem>();
        this.validValueLabels = new HashSet<String>();
        this.type = IParameterDefinition.Type.ENUM_STRING;
    }


    /**
     * Add a valid value to the enumeration list. If this is a default value,
     *  make sure the label is matching the default label
     * @param type  The value that will be used when the string is used.
     * @param label The label that will be visible in the UI for the value.
     * @return      This object
     */
    public EnumParameterDefinition withValidValue(String type, String label) {
        // Delegates with an empty description.
        withValidValue(type, label, "");
        updateValidationRecommendationText();
        return this;
    }

    public EnumParameterDefinition withValidValue(String type, String label, String description) {

        ExUnoEnumItem newItem = new ExUnoEnumItem(type, label, description);

        // Lowercasing makes "Primary" and "primary" count as the same label.
        String lowerLabel = label.toLowerCase();

        // Accepts only when the label is unused ignoring case and no equal item is already held.
        if (!this.validValueLabels.contains(lowerLabel) && !this.validValues.contains(newItem)) {
            this.validValues.add(newItem);
            this.validValueLabels.add(lowerLabel);
        } else {

            String defaultLabel = ConnectionInfoDefinition.getDefaultLabel(this.defaultValue);

            // On a collision, replacement happens only if the incoming type is exactly the current
            // default and the default's generated label has not been recorded as an accepted
            // label.
            if (type.equals(this.defaultValue)
                    && !this.validValueLabels.contains(defaultLabel.toLowerCase())) {

                // The type is matched ignoring case, so any item whose type differs from the new
                // one only in case is dropped before the new item is added.
                this.validValues.removeIf(enumItem -> enumItem.getType().equalsIgnoreCase(type));
                this.validValues.add(newItem);
                this.validValueLabels.add(lowerLabel);
            }
        }

        updateValidationRecommendationText();
        return this;
    }

    /**
     * Update the validation recommendation text to include the valid values of this
     *  enum parameter definition.
     */
    private void updateValidationRecommendationText() {

        // Rebuilt from scratch, so the recommendation lists every item currently held.
        StringBuilder recommendationBuilder = new StringBuilder();
        recommendationBuilder.append("Ensure the configured value is one of these values: ");
        recommendationBuilder.append(getEnumValuesString(0));

        this.validationErrorDefinition.withRecommendation(recommendationBuilder.toString());
    }

    @Override
    public EnumParameterDefinition asOptionalWithDefault(String defaultValueName) {

        assertRequired();

        this.required = false;
        // The default item's label comes from ConnectionInfoDefinition.getDefaultLabel and is not
        // added to validValueLabels, which leaves room for withValidValue to replace it later.
        this.validValues.add(new ExUnoEnumItem(defaultValueName, ConnectionInfoDefinition.getDefaultLabel(defaultValueName)));
        this.defaultValue = defaultValueName;

        return this;
    }

    public List<IExUnoEnumItem> getValidValues() {
        // Returns a list copy in insertion order.
        return new ArrayList<>(this.validValues);
    }


    @Override
    protected ITestResult validateComponent(String component) {

        ITestResult ipResult = super.validateComponent(component);

        if (ipResult.failed()) {
            return ipResult;
        }

        boolean matchFound = false;

        for (IExUnoEnumItem item: this.validValues) {
            // Case-sensitive, so "SSL" fails when the only item's type is "ssl".
            if (item.getType().equals(component)) {
                matchFound = true;
                break;
            }
        }

        if (!matchFound) {
            String message = getFailingMessage();
            ExUnoLogger.error(message);

            return this.validationErrorDefinition.toTestResult(false, message).withReferenceToParameter(this.parameterName);
        }

        return this.validationErrorDefinition.toTestResult(true, getPassingMessage()).withReferenceToParameter(this.parameterName);
    }

    @Override
    public String toString() {
        return this.toString(0);
    }

    @Override
    public String toString(int spaces) {
        ExUnoLogger.trace("Stringifying Enumerated String Parameter Definition for: ", this.parameterName);

        String indent = IndentKt.indent(spaces);

        StringBuilder paramString = new StringBuilder(super.toString(spaces));

        paramString   .append("\n")
                .append(indent).append("  Valid Values:   ").append(getEnumValuesString(spaces));

        return paramString.toString();
    }

    /**
     * Get the enumerated values as a single string
     */
    protected String getEnumValuesString(int spaces) {

        if (this.validValues.size() == 0) {
            // An empty set prints "None" instead of nothing.
            return "None";
        } else {

            StringBuilder itemStrings = new StringBuilder();
            for(IExUnoEnumItem item: this.validValues) {
                // Each item becomes its own block, preceded by a blank line and indented four
                // spaces deeper than the caller's level.
                itemStrings.append("\n\n").append(item.toString(spaces + 4));
            }

            return itemStrings.toString();
        }
    }

    @Override
    protected String getFailingMessage() {
        StringBuilder message = new StringBuilder(super.getFailingMessage());

        message.append(" Valid values are: ");

        boolean first = true;

        // Joins the item types with commas, e.g. types ssl and tls give " Valid values are: ssl,
        // tls"; an empty set leaves nothing after the colon.
        for (IExUnoEnumItem item: this.validValues) {

            if (!first) {
                message.append(", ");
            }

            message.append(item.getType());
            first = false;
        }

        return message.toString();
    }
}
