package com.garterel.exuno.definition;

import java.util.Arrays;

/**
 * See {@link EnumParameterDefinition}. This {@link SslParameterDefinition}
 * restricts its valid values to the fixed set of SSL modes
 */
public class SslParameterDefinition extends EnumParameterDefinition {

  public static final String NO_VERIFY = "No Verify";
  public static final String VERIFY = "Verify";
  public static final String NO_SSL = "No SSL";

  public static final String DEFAULT_DESCRIPTION = "The SSL mode to use when connecting to the target. Connections can be configured to not use SSL (No SSL), to use SSL but not verify the target's certificate (No Verify), or to use SSL and verify the target's certificate (Verify).";

  /**
   * Creates a new SSL input parameter with the given parameter name and label
   * @param parameterName of the parameter
   * @param parameterLabel of the parameter
   */
  public SslParameterDefinition(String parameterName, String parameterLabel) {
    super(parameterName, parameterLabel);
    this.type = IParameterDefinition.Type.SSL_CONFIG;
    // Valid values are added through super because this class's withValidValue overrides always
    // throw. The three modes are therefore the whole set.
    addValidValues();
    // The default is No Verify until asOptionalWithDefault replaces it.
    this.defaultValue = NO_VERIFY;
    this.parameterDescription = DEFAULT_DESCRIPTION;
  }

  @Override
  public SslParameterDefinition withValidValue(String value, String valueLabel) {
    // The set of SSL modes is fixed at construction.
    throw new UnsupportedOperationException();
  }

  @Override
  public SslParameterDefinition withValidValue(String value, String valueLabel, String valueDescription) {
    throw new UnsupportedOperationException();
  }

  @Override
  public SslParameterDefinition asOptional() {
    // This always throws; use asOptionalWithDefault so the parameter keeps a default.
    throw new IllegalArgumentException(
        "SslParameterDefinition must have a default value, if it is made optional. Please " +
        "specify either '" + NO_SSL + "', '" + NO_VERIFY + "', or '" + VERIFY + "'."
    );
  }

  @Override
  public SslParameterDefinition asOptionalWithDefault(String defaultValue) {
    assertRequired();
    // Required is cleared before the value is checked. A rejected default still leaves the
    // parameter optional with its previous default.
    this.required = false;
    // The match is exact and case-sensitive; null is rejected.
    if(!Arrays.asList(VERIFY, NO_VERIFY, NO_SSL).contains(defaultValue)) {
      throw new IllegalArgumentException("Invalid SSL value '" + defaultValue + "'. Please Specify either '" + NO_SSL + "', '" + NO_VERIFY + "', or '" + VERIFY + "'.");
    }
    this.defaultValue = defaultValue;
    return this;
  }

  /**
   * Adds the valid values for the SSL parameter input which consist
   * of "Verify", "No Verify", or "No SSL"
   */
  private void addValidValues() {
    super.withValidValue(
        NO_VERIFY,
        NO_VERIFY,
        "Uses SSL to connect to the given target system but will not " +
        "verify the server certificate against the root certificates in" +
        " the active Truststore."
    );

    super.withValidValue(
        VERIFY,
        VERIFY,
        "Uses SSL to connect to the given target system and will verify" +
        " the server certificate against the root certificates in the" +
        " active Truststore."
    );

    super.withValidValue(
        NO_SSL,
        NO_SSL,
        "Will not use SSL to connect to the given target system."
    );
  }
}
