package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ITestResult;

/**
 *
 * A Parameter instance will be used for information necessary for a given EU
 * For example, an Oracle EU would have parameters for hostname, port, SID, user, password, and SSL fields for the EU communicate with the given Oracle DB
 *
 * To be more generic, the parameters can be used by the receiving E&U in anyway,
 * they do not have a clear name outside their value or strict language to what we use them for
 *
 */
public interface IParameterDefinition extends IConnectionInfoItemDefinition
{
    /**
     * Value kinds a parameter can hold. toString gives the display name, and name() keeps the
     * upper-case constant, for example ENUM_STRING versus "Enumerated String".
     */
    static enum Type
    {
        /**
         * Display names do not always match the constant names, so never derive one from the
         * other.
         */
        BOOLEAN
                {
                    @Override
                    public String toString()
                    {
                        return "Boolean";
                    }
                },

        STRING
                {
                    @Override
                    public String toString()
                    {
                        return "String";
                    }
                },

        ENUM_STRING
                {
                    @Override
                    public String toString()
                    {
                        return "Enumerated String";
                    }
                },

        ENUM_NUMBER
                {
                    @Override
                    public String toString()
                    {
                        return "Enumerated Number";
                    }
                },

        /**
         * IntegerParameterDefinition sets this type. Its check parses with Long.parseLong, so
         * values beyond the int range still pass.
         */
        INTEGER
                {
                    @Override
                    public String toString()
                    {
                        return "Integer";
                    }
                },

        /**
         * A separate kind from INTEGER, so code switching on Type must treat it on its own.
         */
        BOUNDED_INTEGER
                {
                    @Override
                    public String toString()
                    {
                        return "Bounded Integer";
                    }
                },

        /**
         * A distinct Type of its own; any range check belongs to the implementing class.
         */
        PORT
                {
                    @Override
                    public String toString()
                    {
                        return "Port";
                    }
                },

        FLOAT
                {
                    @Override
                    public String toString()
                    {
                        return "Float";
                    }
                },

        BOUNDED_FLOAT
                {
                    @Override
                    public String toString()
                    {
                        return "Bounded Float";
                    }
                },

        IP
                {
                    @Override
                    public String toString()
                    {
                        return "IP";
                    }
                },

        /**
         * The display name has a space ("Host Name") even though the constant name does not.
         */
        HOSTNAME
                {
                    @Override
                    public String toString()
                    {
                        return "Host Name";
                    }
                },

        REGEX_STRING
                {
                    @Override
                    public String toString()
                    {
                        return "Regex String";
                    }
                },

        SSL_CONFIG
                {
                    @Override
                    public String toString()
                    {
                        return "SSL Configuration";
                    }
                },

        TIMESTAMP
                {
                    @Override
                    public String toString()
                    {
                        return "Timestamp";
                    }
                },

        /**
         * Deprecated. Existing definitions can still carry it, so switches over Type still need to
         * handle it.
         */
        @Deprecated
        PROTOCOL
                {
                    @Override
                    public String toString()
                    {
                        return "Protocol";
                    }
                };
    }

    /**
     * Must be unique within a definition, because getParameterDefinition looks a parameter up by
     * this name.
     */
    @Override
    public String getName();

    /**
     * Redeclared without changing the inherited contract.
     */
    @Override
    public String getLabel();

    /**
     * Returns the Type of this parameter
     *
     * @return The Type of this parameter
     */
    public Type getType();

    /**
     * Returns whether this parameter specifies a default value
     *
     * @return True if this parameter specifies a default value, false otherwise
     */
    public boolean hasDefaultValue();

    /**
     * Returns the default value of this Parameter
     *
     * @return The default value of this Parameter
     */
    public @Nullable String getDefaultValue();

    /**
     * Returns the Dynamic Default value using the given ConnectionInfo
     *
     * @param request The ConnectionInfo context for which to fetch the Dynamic Default value
     * @return The Dynamic Default value based on the given ConnectionInfo
     */
    public String getDynamicDefault(ConnectionInfo request) throws ExUnoException;

    /**
     * Returns the IDynamicDefault for this Parameter
     *
     * @return The IDynamicDefault for this Parameter
     */
    public IDynamicDefault getDynamicDefaultDefinition() throws ExUnoException;

    /**
     * Returns whether this parameter has a Dynamic Default specified
     *
     * @return True if this parameter specifies a Dynamic Default value, false otherwise
     */
    public boolean hasDynamicDefault();

    /**
     * Returns whether this Parameter is sensitive or not
     *
     * @return True if this Parameter is sensitive, false otherwise
     */
    public boolean isSensitive();

    /**
     * Returns whether this Parameter is hidden or not
     *
     * @return True if this Parameter is hidden, false otherwise
     */
    public boolean isHidden();

    /**
     * Whether this parameter stores a delimited list of values
     *
     * @return True if this parameter stores a list of values, false otherwise
     */
    public boolean isList();

    /**
     * Returns whether this parameter specifies an example
     *
     * @return True if this parameter specifies an example, false otherwise
     */
    public boolean hasExample();

    /**
     * Returns the example of this Parameter
     *
     * @return The example of this Parameter
     */
    public @Nullable String getExample();

    /**
     * Returns whether this parameter specifies a description
     *
     * @return True if this parameter specifies a description, false otherwise
     */
    public boolean hasDescription();

    /**
     * Returns the description of this Parameter
     *
     * @return The description of this Parameter
     */
    public @Nullable String getDescription();

    /**
     * Returns the delimiter of this element, if it is a list.
     *
     * This does not automatically return a default if the element is not a list.
     *
     * @return The list delimiter for this element.
     */
    public @Nullable String getDelimiter();

    /**
     * Validates that the provided values are equal.
     *
     * If this is a list, then an order-agnostic check is performed.
     *
     * @param first The first value to be compared.
     * @param second The second value to be compared.
     * @return True if the two contents are semantically equivalent, false otherwise.
     */
    public boolean valueEquals(String first, String second);

    /**
     * Returns true if this parameter is required
     *
     * @return True if this parameter is required, false otherwise
     */
    public boolean isRequired();

    /**
     * Returns true if this parameter is optional
     *
     * @return True if this parameter is optional, false otherwise
     */
    public boolean isOptional();

    /**
     * Validates the given value against this parameter definition
     *
     * @param value The value to validate
     * @return The test result of the validation
     */
    public ITestResult validate(String value);

    /**
     * Returns the IErrorDefinition that is confiured for validation errors
     * on this parameter.
     *
     * @return The IErrorDefinition for validation error testresults
     */
    public IErrorDefinition getValidationErrorDefinition();

    /**
     * Returns a String representation of this parameterDefinition
     *
     * @param tabs Number of tabs to prepend to all lines of String output
     * @return A String representation of this parameterDefinition
     */
    public String toString(int tabs);
}
