/*
 * Serves as the base for health indicators, each of which renders itself as a token list and
 * checks its operands against a resource definition. Subclasses call the protected helpers from
 * validate: metric names are resolved to data types through the definition, a MetricReference
 * operand is resolved by its name, and literal operands report their own type. toString joins the
 * tokens that tokenize produces into one expression string.
 */
package com.garterel.exuno.health;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.ExUnoDataType;
import com.garterel.exuno.common.HealthIndicatorException;
import com.garterel.exuno.definition.IMetricDefinition;
import com.garterel.exuno.definition.IResourceDefinition;

import java.util.List;

/**
 * Base functions of any health indicator
 */
public abstract class IHealthIndicator {
    /**
     * Tokenizes the health indicator
     * @return the tokenized indicator as a list of tokens
     */
    public abstract List<String> tokenize();

    /**
     * Validates the Health Indicator
     * @param metricType reference being tested
     * @param definition definition
     * @throws HealthIndicatorException thrown if an illegal metric reference is provided to the health indicator
     */
    public abstract void validate(String metricType, IResourceDefinition definition);

    /**
     * A missing metric surfaces as a HealthIndicatorException naming the metric, not as
     * DefinitionNotFoundException.
     */
    protected ExUnoDataType getType(String metricType, IResourceDefinition definition) {
        try {
            IMetricDefinition metricDefinition = definition.getMetricDefinition(metricType);
            return metricDefinition.getDataType();
        } catch (DefinitionNotFoundException e) {
            throw new HealthIndicatorException("No definition found for metric reference '" + metricType + "'.");
        }
    }

    protected ExUnoDataType getType(HealthValue value, IResourceDefinition definition) {
        if (value instanceof HealthValue.MetricReference) {
            // Resolves a MetricReference through its bare name, because its own getType returns
            // null.
            return getType(value.tokenize(), definition);
        } else {
            return value.getType();
        }
    }


    /**
     * Accepts a pair only when both types are in the same group, so INTEGER against FLOAT passes
     * because both are numeric, while STRING against BOOLEAN throws.
     */
    protected void assertComparable(ExUnoDataType first, ExUnoDataType second){
        if (first.isNumeric() && second.isNumeric()) {
            return;
        }

        if (first.isBoolean() && second.isBoolean()) {
            return;
        }

        if (first.isString() && second.isString()) {
            return;
        }

        throw new HealthIndicatorException("ExUnoDataType '" + first.name() + "' cannot be compared with ExUnoDataType '" + second.name() + "'");
    }

    @Override
    public String toString() {
        StringBuilder healthIndicatorExpression = new StringBuilder();
        List<String> tokens = tokenize();
        // Puts a space only between tokens, so ["this", ">", "'5'"] becomes "this > '5'" with no
        // leading space.
        boolean first = true;
        for (String token : tokens) {
            if(!first){
                healthIndicatorExpression.append(" ");
            }
            healthIndicatorExpression.append(token);
            first = false;
        }
        return healthIndicatorExpression.toString();
    }
}
