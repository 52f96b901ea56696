package com.garterel.exuno.definition;

import com.garterel.exuno.common.Nullable;

/**
 * Behaviour shared by groups and parameters, so an ordered list can mix both kinds. Use isGroup or
 * isParameter before casting an item to one of them.
 */
public interface IConnectionInfoItemDefinition
{
    /**
     * Retrieves the name for this connection info item definition
     *
     * @return Name of this connection info item definition
     */
    String getName();

    /**
     * Retrieves the label for this connection info item definition
     *
     * @return Label of this connection info item definition
     */
    String getLabel();

    /**
     * Checks whether the receiving object specifies a description
     *
     * @return True if the receiving object specifies a description, false otherwise
     */
    boolean hasDescription();

    /**
     * Retrieves the description of the receiving object
     *
     * @return The Description of the receiving object
     */
    @Nullable
    String getDescription();

    /**
     * Whether this definition is a group
     *
     * @return True if this definition is a group, false if not
     */
    boolean isGroup();

    /**
     * Whether this definition is a parameter
     *
     * @return True if this definition is a parameter, false if not
     */
    boolean isParameter();

    /**
     * Returns A String representation of this IConnectionInfoItemDefinition
     *
     * @return A String representation of this IConnectionInfoItemDefinition
     */
    String toString(int numTabs);

    /**
     * Is true when no relevance condition applies. The relevance accessors below only mean
     * something when hasRelevanceCondition is true.
     */
    boolean isAlwaysRelevant();

    boolean hasRelevanceCondition();

    boolean isConditionallyRelevantBasedOnPresence();

    boolean isConditionallyRelevantBasedOnAbsence();

    boolean isConditionallyRelevantBasedOnEquality();

    boolean isConditionallyRelevantBasedOnInequality();

    /**
     * Gives the operator that decides relevance for this item.
     */
    IConnectionInfoDefinition.Operator getRelevanceOperator();

    /**
     * Check for null before use.
     */
    @Nullable
    String getRelevanceParameter();

    /**
     * Check for null before use. Only equality-based operators compare against this value.
     */
    @Nullable
    String getRelevanceValue();
}
