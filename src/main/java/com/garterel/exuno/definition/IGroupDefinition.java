package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ExUnoTestConnectionResult;

import java.util.ArrayList;

/**
 * Specifies a group of parameters in a ConnectionInfo, and the criteria for their validation
 *
 *
 */
public interface IGroupDefinition extends IConnectionInfoItemDefinition
{
    /**
     * How a group is shown to users. A group has exactly one of these three values.
     */
    static enum Visibility
    {
        /**
         * Shown to users by default.
         */
        NORMAL
                {
                    @Override
                    public String toString()
                    {
                        // Display text only. Use the constant itself, not this string, for
                        // comparisons.
                        return "Normal";
                    }
                },

        /**
         * Presumably the value behind isAdvanced. Keep the two consistent in implementations.
         */
        ADVANCED
                {
                    @Override
                    public String toString()
                    {
                        return "Advanced";
                    }
                },

        /**
         * Presumably the value behind isHidden. Keep the two consistent in implementations.
         */
        HIDDEN
                {
                    @Override
                    public String toString()
                    {
                        return "Hidden";
                    }
                };
    }

    /**
     * Retrieves the visibility of this group definition
     *
     * @return The receiving group's visibility
     */
    public Visibility getVisibility();

    /**
     * Retrieves whether this group definition is advanced or not
     *
     * @return True if this group definition is advanced, false otherwise
     */
    public boolean isAdvanced();

    /**
     * Returns whether this group is hidden or not
     *
     * @return True if this group is hidden, false otherwise
     */
    public boolean isHidden();

    /**
     * Whether this group stores number of credential sets
     *
     * @return True if this group is a credential set, false otherwise
     */
    public boolean isCredentialSet();

    /**
     * Determines if this group definition contains the parameter named by the given parameterName
     *
     * @param parameterName Name of the parameter for which to check definition existence
     * @return True if the given parameter is defined, false otherwise
     */
    public boolean hasParameterDefinition(String parameterName);

    /**
     * Returns the parameter definition referenced by the given name.
     * The name must be unique in this definition.
     *
     * @param name Name of the parameter definition to fetch.
     * @return The ParameterDefinition referenced by name, or null if it does not exist
     */
    public IParameterDefinition getParameterDefinition(String name) throws ExUnoException;

    /**
     * Retrieves a list of all parameter definitions for this IConnectionInfoDefinition, regardless of visibility,
     * requirement, or relevance.
     *
     * @return A list of all parameter definitions
     */
    public ArrayList<IParameterDefinition> getParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are always relevant
     *
     * @return List of parameters that always relevant and should be shown
     */
    public ArrayList<IParameterDefinition> getAlwaysRelevantParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are conditionally relevant
     *
     * @return List of parameters that can conditionally become relevant and should hidden only if necessary
     */
    public ArrayList<IParameterDefinition> getConditionallyRelevantParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are always required
     *
     * @return List of parameters that are always relevant and always required and should be shown
     */
    public ArrayList<IParameterDefinition> getRequiredWhenRelevantParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are always optional
     *
     * @return List of parameters that are always relevant and always optional and should be shown
     */
    public ArrayList<IParameterDefinition> getOptionalWhenRelevantParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are always required
     *
     * @return List of parameters that are always relevant and always required and should be shown
     */
    public ArrayList<IParameterDefinition> getAlwaysRequiredParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are always optional
     *
     * @return List of parameters that are always relevant and always optional and should be shown
     */
    public ArrayList<IParameterDefinition> getAlwaysOptionalParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that may become required based on other user input
     *
     * @return List of parameters that can become required when others are set
     */
    public ArrayList<IParameterDefinition> getConditionallyRequiredParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are always optional, but can become required based on other user input
     *
     * @return List of parameters that are always or may become required
     */
    public ArrayList<IParameterDefinition> getConditionallyOptionalParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are either always optional, or can become conditionally required
     *
     * @return List of parameters that are always or may become required
     */
    public ArrayList<IParameterDefinition> getNotAlwaysRequiredParameterDefinitions();

    /**
     * Returns the list of parameters that are currently relevant, given the provided ConnectionInfo
     *
     * @param connectionInfo User input to evaluate for relevance of parameters
     * @return The list of parameters that are relevant, given the provided ConnectionInfo
     */
    public ArrayList<IParameterDefinition> getRelevantParameterDefinitions(ConnectionInfo connectionInfo);

    /**
     * Returns the list of parameters that are currently irrelevant, given the provided ConnectionInfo
     *
     * @param connectionInfo User input to evaluate for irrelevance of parameters
     * @return The list of parameters that are irrelevant, given the provided ConnectionInfo
     */
    public ArrayList<IParameterDefinition> getIrrelevantParameterDefinitions(ConnectionInfo connectionInfo);

    /**
     * Returns the list of parameters that are currently required, given the provided ConnectionInfo
     *
     * @param connectionInfo User input to evaluate for requiredness of parameters
     * @return The list of parameters that are required, given the provided ConnectionInfo
     */
    public ArrayList<IParameterDefinition> getRequiredParameterDefinitions(ConnectionInfo connectionInfo);

    /**
     * Returns the list of parameters that are currently optional, given the provided ConnectionInfo
     *
     * @param connectionInfo User input to evaluate for optionality of parameters
     * @return The list of parameters that are optional, given the provided ConnectionInfo
     */
    public ArrayList<IParameterDefinition> getOptionalParameterDefinitions(ConnectionInfo connectionInfo);

    /**
     * Validates the given ConnectionInfo to be compliant with the definition constraints for this group
     *
     * @param request The ConnectionInfo to validate
     * @return The ExUnoTestResult for the first failure encountered, or a passing result if successful
     */
    public ExUnoTestConnectionResult validate(ConnectionInfo request);

    /**
     * Applies the known default values so that a ConnectionInfo
     * is populated with values
     *
     * @param request ConnectionInfo for which to apply defaults
     */
    public void applyDefaults(ConnectionInfo request);

    /**
     * Returns a String representation of this IGroupDefinition
     *
     * @param tabs Number of tabs to prepend to all lines of String output
     * @return A String representation of this IGroupDefinition
     */
    public String toString(int tabs);
}
