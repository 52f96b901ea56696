package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ITestConnectionResult;

import java.util.ArrayList;

/**
 * Defines the expected input to a EU - user/password, hostname, port, etc
 * Also a handler for validating the given input matches what is expected
 *
 */
public interface IConnectionInfoDefinition
{
    /**
     * Conditions that decide when a parameter or group is relevant. Each constant has a key form
     * for storage or lookup and a readable phrase for display.
     */
    public static enum Operator
    {
        /**
         * Carries no operand. Its phrase reads as a whole, while the other phrases read between a
         * parameter name and a value, as in "port is equal to 443".
         */
        ALWAYS
        {
            @Override
            public String toKey()
            {
                // Keys are the constant names in lower case, so IS_NOT_EQUAL_TO gives
                // is_not_equal_to. Keep that pattern when adding constants.
                return "always";
            }

            @Override
            public String toString()
            {
                return "is always relevant";
            }
        },

        /**
         * Checks only whether the named parameter has a value; no comparison value is involved.
         */
        IS_PRESENT
        {
            @Override
            public String toKey()
            {
                return "is_present";
            }

            @Override
            public String toString()
            {
                return "is present";
            }
        },

        IS_EMPTY
        {
            @Override
            public String toKey()
            {
                return "is_empty";
            }

            @Override
            public String toString()
            {
                return "is empty";
            }
        },

        /**
         * Needs both a parameter name and a value to compare against.
         */
        IS_EQUAL_TO
        {
            @Override
            public String toKey()
            {
                return "is_equal_to";
            }

            @Override
            public String toString()
            {
                return "is equal to";
            }
        },

        /**
         * The negation of IS_EQUAL_TO, with the same two inputs.
         */
        IS_NOT_EQUAL_TO
        {
            @Override
            public String toKey()
            {
                return "is_not_equal_to";
            }

            @Override
            public String toString()
            {
                return "is not equal to";
            }
        };

        /**
         * Every constant overrides this method. A new constant needs its own override too, because
         * this body just calls itself.
         */
        public String toKey()
        {
            return toKey();
        }
    }

    /**
     * Validates the given request, returning a successful test result if the request is valid, or the
     * first unsuccessful test result encountered if the request fails.
     *
     * @param request The ConnectionInfo to validate
     * @return The ExUnoTestResult for the first failure encountered, or a passing result if successful
     */
    ITestConnectionResult validate(ConnectionInfo request);

    /**
     * Determines if this definition contains the parameter named by the given parameterName
     *
     * @param parameterName Name of the parameter for which to check definition existence
     * @return True if the given parameter is defined, false otherwise
     */
    boolean hasParameterDefinition(String parameterName);

    /**
     * Returns the parameter definition referenced by the given name.
     * The name must be unique in this definition
     *
     * @param name Name of the parameter definition to fetch, such as adapter.parameter.hostname
     * @return The ParameterDefinition referenced by name, or null if it does not exist
     */
    IParameterDefinition getParameterDefinition(String name) throws ExUnoException;

    /**
     * Retrieves a list of all parameter definitions for this IConnectionInfoDefinition, regardless of visibility,
     * requirement, or relevance.
     *
     * @return A list of all parameter definitions
     */
    ArrayList<IParameterDefinition> getParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are always relevant
     *
     * @return List of parameters that always relevant and should be shown
     */
    ArrayList<IParameterDefinition> getAlwaysRelevantParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are conditionally relevant
     *
     * @return List of parameters that can conditionally become relevant and should hidden only if necessary
     */
    ArrayList<IParameterDefinition> getConditionallyRelevantParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are always required
     *
     * @return List of parameters that are always relevant and always required and should be shown
     */
    ArrayList<IParameterDefinition> getRequiredWhenRelevantParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are always optional
     *
     * @return List of parameters that are always relevant and always optional and should be shown
     */
    ArrayList<IParameterDefinition> getOptionalWhenRelevantParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are always required
     *
     * @return List of parameters that are always relevant and always required and should be shown
     */
    ArrayList<IParameterDefinition> getAlwaysRequiredParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are always optional
     *
     * @return List of parameters that are always relevant and always optional and should be shown
     */
    ArrayList<IParameterDefinition> getAlwaysOptionalParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that may become required based on other user input
     *
     * @return List of parameters that can become required when others are set
     */
    ArrayList<IParameterDefinition> getConditionallyRequiredParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are always optional, but can become required based on other user input
     *
     * @return List of parameters that are always or may become required
     */
    ArrayList<IParameterDefinition> getConditionallyOptionalParameterDefinitions();

    /**
     * Fetches a list of all parameter definitions that are either always optional, or can become conditionally required
     *
     * @return List of parameters that are always or may become required
     */
    ArrayList<IParameterDefinition> getNotAlwaysRequiredParameterDefinitions();

    /**
     * Returns the list of parameters that are currently relevant, given the provided ConnectionInfo
     * Groups are not included in this list
     *
     * @param connectionInfo User input to evaluate for relevance of parameters
     * @return The list of parameters that are relevant, given the provided ConnectionInfo
     */
    ArrayList<IParameterDefinition> getRelevantParameterDefinitions(ConnectionInfo connectionInfo);

    /**
     * Returns the list of parameters that are currently irrelevant, given the provided ConnectionInfo
     * Groups are not included in this list
     *
     * @param connectionInfo User input to evaluate for irrelevance of parameters
     * @return The list of parameters that are irrelevant, given the provided ConnectionInfo
     */
    ArrayList<IParameterDefinition> getIrrelevantParameterDefinitions(ConnectionInfo connectionInfo);

    /**
     * Returns the list of parameters that are currently required, given the provided ConnectionInfo
     * Groups are not included in this list
     *
     * @param connectionInfo User input to evaluate for requiredness of parameters
     * @return The list of parameters that are required, given the provided ConnectionInfo
     */
    ArrayList<IParameterDefinition> getRequiredParameterDefinitions(ConnectionInfo connectionInfo);

    /**
     * Returns the list of parameters that are currently optional, given the provided ConnectionInfo
     * Groups are not included in this list
     *
     * @param connectionInfo User input to evaluate for optionality of parameters
     * @return The list of parameters that are optional, given the provided ConnectionInfo
     */
    ArrayList<IParameterDefinition> getOptionalParameterDefinitions(ConnectionInfo connectionInfo);

    /**
     * Returns an ordered list of all parameter and group definitions. The ordered structure is
     * ordering only and provides no significant logic for things like relevance.
     *
     * @return Ordered list of definitions, groups and parameters, in the order they should show to users
     */
    ArrayList<IConnectionInfoItemDefinition> getOrderedDefinitions();

    /**
     * Determines if this definition contains a group definition with its name referred by the given
     * groupName
     *
     * @param groupName Name of the Group for which to check definition existence
     * @return True if a Group with the given name is defined, false otherwise
     */
    boolean hasGroupDefinition(String groupName);

    /**
     * Returns a Group definition from this IConnectionInfoDefinition that is referred to by the given name.
     * Names must be unique within the context of the given IConnectionInfoDefinition
     * The groupName must be well-namespaced, such as taas.group.health
     *
     * @param groupName The name of the group for which to retrieve the definition
     * @return The Group(Definition) with the given groupName, or null if it is not defined in this IConnectionInfoDefinition
     */
    IGroupDefinition getGroupDefinition(String groupName) throws ExUnoException;

    /**
     * Fetches a list of all group definitions that have been defined in this connection info definition.
     *
     * @return The list of defined group objects
     */
    ArrayList<IGroupDefinition> getGroupDefinitions();

    /**
     * Applies the known default values so that a ConnectionInfo
     * is populated with values
     *
     * @param request ConnectionInfo for which to apply defaults
     */
    void applyDefaults(ConnectionInfo request);
}
