package com.garterel.exuno.definition.errors;

import com.garterel.exuno.common.ExUnoErrorCategory;
import com.garterel.exuno.definition.ErrorDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Default error definitions used by the ExUno Framework.
 *
 *
 * {@link ExUnoErrorDefinitions#internal}
 * {@link ExUnoErrorDefinitions#connectionTestFailure}
 * {@link ExUnoErrorDefinitions#undefined}
 */
public class ExUnoErrorDefinitions {
    /**
     * The error indicates the VMware product failed to perform as expected.
     */
    public static final String INTERNAL_TYPE = "internal";
    /**
     * The label for the internal error.
     */
    public static final String INTERNAL_LABEL = "Internal";
    /**
     * The message for the internal error.
     */
    public static final String INTERNAL_MESSAGE =
            "An internal error occurred.";
    /**
     * The description for the internal error.
     */
    public static final String INTERNAL_DESCRIPTION =
            "The VMware product failed to perform as expected.";
    /**
     * The recommendation for the internal error.
     */
    public static final String INTERNAL_RECOMMENDATION =
            "Please contact VMware support about this error.";
    /**
     * The error. Default {@link ErrorDefinition} for an internal extension error.
     */
    public static final StaticMessageErrorDefinition internal = new StaticMessageErrorDefinition(INTERNAL_TYPE, INTERNAL_LABEL, INTERNAL_MESSAGE)
            .withCategory(ExUnoErrorCategory.CONFIGURATION)
            .withDescription(INTERNAL_DESCRIPTION)
            .withRecommendation(INTERNAL_RECOMMENDATION);

    /**
     * The Connection Test Failure type.
     */
    public static final String CONNECTION_TEST_FAILURE_TYPE = "connection_test_failure";
    /***
     * The Connection Test Failure label.
     */
    public static final String CONNECTION_TEST_FAILURE_LABEL = "Connection Test Failure";
    /**
     * Unlike internal and undefined, connectionTestFailure is given no recommendation.
     */
    public static final String CONNECTION_TEST_FAILURE_DESCRIPTION = "An unexpected error occurred while attempting to test the connection to the target.";

    /**
     * The error definition for a fatal connection test error.
     */
    public static final FatalErrorDefinition connectionTestFailure = new FatalErrorDefinition(CONNECTION_TEST_FAILURE_TYPE, CONNECTION_TEST_FAILURE_LABEL)
            .withCategory(ExUnoErrorCategory.COLLECTION_ISSUES)
            .withDescription(CONNECTION_TEST_FAILURE_DESCRIPTION);

    /**
     * The type for the undefined error.
     */
    public static final String UNDEFINED_TYPE = "unknown";
    public static final String UNDEFINED_LABEL = "Unknown";
    public static final String UNDEFINED_DESCRIPTION = "An unexpected error occurred during collection.";
    public static final String UNDEFINED_RECOMMENDATION = "Please contact VMware support about this error.";
    public static final String UNDEFINED_MESSAGE = "An unexpected error occurred during collection.";

    /**
     * The error. Default {@link ErrorDefinition} for an undefined error.
     */
    public static final FatalErrorDefinition undefined = new FatalErrorDefinition(UNDEFINED_TYPE, UNDEFINED_LABEL)
            .withCategory(ExUnoErrorCategory.UNDEFINED)
            .withDescription(UNDEFINED_DESCRIPTION)
            .withRecommendation(UNDEFINED_RECOMMENDATION);

    /**
     * Retrieves all of the static {@link ExUnoErrorDefinitions}
     *
     * @return a list of all of the static collection error definitions
     */
    public static final List<ErrorDefinition> getAll() {
        // A new list is built on every call, so callers may change it freely, but the definitions
        // in it are the shared static instances. A new static definition is returned only if it is
        // added here.
        ArrayList<ErrorDefinition> definitions = new ArrayList<>();
        definitions.add(internal);
        definitions.add(connectionTestFailure);
        definitions.add(undefined);
        return definitions;
    }

}
