/*
 * Lists the collection errors as enum entries; each entry builds one ListMessageErrorDefinition
 * through chained builder calls that set its severity, category, description, recommendation and
 * the text placed around a reported name.
 */
package com.garterel.jdbc.core.collection

import com.garterel.exuno.common.ExUnoErrorCategory
import com.garterel.exuno.definition.errors.ListMessageErrorDefinition

/**
 * Defines the possible errors reported during collection.
 */
enum class ListErrorDefinitions {
    /**
     * Standard severity; the prefix and postfix form one sentence around the resource whose
     * returned value has the wrong type.
     */
    INVALID_VALUE {
        override val errorDefinition =
                ListMessageErrorDefinition(
                        "data_type_validation",
                        "Data Type Validation"
                ).asStandard()
                        .withCategory(ExUnoErrorCategory.COLLECTION_ISSUES)
                        .withDescription("The expected data type does not match what returned" +
                                " from the database query.")
                        .withRecommendation("Contact Example Vendor support")
                        .withPrefix("Metric for resource returned value ")
                        .withPostfix(" has an invalid data type.")
    },
    /**
     * Critical severity, unlike INVALID_VALUE; the prefix and postfix form one sentence around the
     * name of the query that failed.
     */
    QUERY_FAILED {
        override val errorDefinition = ListMessageErrorDefinition(
                "query_execution",
                "Query Execution"
        ).asCritical()
                .withCategory(ExUnoErrorCategory.COLLECTION_ISSUES)
                .withDescription("A query could not be run.")
                .withRecommendation("Verify that the user has permissions to run the query," +
                        " or turn off the query using the connection info.")
                .withPrefix("Failed to run query ")
                .withPostfix(".")
    };

    /**
     * Each entry overrides this with its own definition, so callers can read any entry's
     * definition without knowing which entry it is.
     */
    abstract val errorDefinition: ListMessageErrorDefinition
}
