package com.garterel.exuno.definition;

import com.garterel.exuno.common.Nullable;

/**
 * Defines a parameter that needs to have a validated Protocol.
 *
 *
 * @deprecated Use {@code EnumParameterDefinition} with the appropriate {@code withValidValue} calls instead.
 */
@Deprecated
public class ProtocolParameterDefinition extends EnumParameterDefinition {
    /**
     * The default is kept as a Protocol, and the inherited defaultValue field stays null.
     */
    private Protocol defaultProtocol;

    /**
     * Defines that a parameter of the given name and with a label derived from the parameter name, is required to be a valid protocol.
     *
     * @param parameterName The parameter name (not the parameter label)
     */
    @Deprecated
    public ProtocolParameterDefinition(String parameterName) {
        // Only the name is given, so the label is derived from it.
        super(parameterName, ConnectionInfoDefinition.getDefaultLabel(parameterName));
        this.type = Type.PROTOCOL;
    }

    /**
     * Defines that a parameter of the given name and label is required to be a valid protocol.
     *
     * @param parameterName The parameter name (not the parameter label)
     * @param parameterLabel The parameter label
     */
    @Deprecated
    public ProtocolParameterDefinition(String parameterName, String parameterLabel) {
        super(parameterName, parameterLabel);
        this.type = Type.PROTOCOL;
    }

    @Override
    public @Nullable String getDefaultValue() {
        // hasDefaultValue and toString both call this method, so they see the protocol default
        // even though the field they would otherwise read is null.
        return defaultProtocol == null
                ? null
                : defaultProtocol.toString();
    }

    /**
     * Marks http as a valid protocol value
     *
     * @deprecated Use {@code withValidValue}
     * @return This {@link ProtocolParameterDefinition} for builder pattern usage.
     */
    @Deprecated
    public ProtocolParameterDefinition acceptHttp() {
        withValidValue(Protocol.HTTP_PROTOCOL.toString(), "HTTP");

        return this;
    }

    /**
     * Marks https as a valid protocol value.
     *
     * @deprecated Use {@code withValidValue}
     * @return This {@link ProtocolParameterDefinition} for builder pattern usage.
     */
    @Deprecated
    public ProtocolParameterDefinition acceptHttps() {
        withValidValue(Protocol.HTTPS_PROTOCOL.toString(), "HTTPS");

        return this;
    }

    /**
     * Not supported: the default value has to be given as a {@link ProtocolParameterDefinition.Protocol}.
     *
     * @throws IllegalArgumentException always
     * @deprecated Use {@link ProtocolParameterDefinition#asOptionalWithDefault(Protocol)} instead.
     */
    @Override
    @Deprecated
    public ProtocolParameterDefinition asOptionalWithDefault(String defaultValue) {
        // A String default is rejected so that the default can only ever be one of the Protocol
        // values.
        throw new IllegalArgumentException(
                "ProtocolParameterDefinition does not accept default value as a String. Please specify a default value with"
                        + " ProtocolParameterDefinition.Protocol");
    }

    /**
     * Marks the parameter as optional with the given default protocol. HTTP and HTTPS are added as valid
     * values if they are not already present.
     *
     * @param protocol the default Protocol
     * @return This ProtocolParameterDefinition for builder pattern usage.
     * @throws IllegalStateException if the parameter is already marked as optional.
     */
    @Deprecated
    public ProtocolParameterDefinition asOptionalWithDefault(Protocol protocol) {
        // This uses the same one-way step to optional as the parent builders, so it throws if the
        // parameter is already optional.
        assertRequired();

        required = false;
        defaultProtocol = protocol;

        // Both http and https are added whatever the default is, and a value already accepted is
        // not added twice.
        if (!validValues.contains(Protocol.HTTP_PROTOCOL.toString())) {
            acceptHttp();
        }

        if (!validValues.contains(Protocol.HTTPS_PROTOCOL.toString())) {
            acceptHttps();
        }

        return this;
    }

    /**
     * @deprecated Strings are used to configure an {@code EnumParameterDefinition}
     */
    @Deprecated
    public enum Protocol {
        /**
         * The lowercase toString results are the stored valid values and default, while "HTTP" and
         * "HTTPS" are passed separately in the accept methods.
         */
        @Deprecated
        HTTP_PROTOCOL {
            @Override
            public String toString() {
                return "http";
            }
        },

        @Deprecated
        HTTPS_PROTOCOL {
            @Override
            public String toString() {
                return "https";
            }
        }
    }

}
