/*
 * Enumerates three list-message error kinds, each holding a ListMessageErrorDefinition built by
 * ConstructedListErrorDefinition from named name, label, description, recommendation and message
 * arguments. Callers read errorDefinition from a constant, and each definition is created once
 * along with its constant.
 */
package com.garterel.oracle.database

import com.garterel.exuno.definition.errors.ListMessageErrorDefinition

enum class ListError {

    /**
     * The message is a lead-in phrase with no trailing punctuation or item names, and it is passed
     * to the definition as given.
     */
    AGGREGATE_METRIC_COMPUTATION {
        override val errorDefinition: ListMessageErrorDefinition = ConstructedListErrorDefinition(
                name = "aggregate_metric_computation",
                label = "Aggregate Metric Computation",
                description = "Aggregate metrics could not be computed due to missing source " +
                        "metrics, incorrect data type, or number conversion issues.",
                recommendation = "Verify that these source metrics are available in the Oracle " +
                        "Database Data Provider interface.",
                message = "The following aggregate metric(s) could not be computed"
        )
    },
    INSTANCE_RELATIONSHIP {
        override val errorDefinition: ListMessageErrorDefinition = ConstructedListErrorDefinition(
                name = "instance_relationship",
                label = "Instance Relationship",
                description = "A relationship to an instance resource could not be made.",
                recommendation = "Verify that the queries required for the relationship mapping " +
                        "are present.",
                message = "Couldn't add instance relationship to the following resources"
        )
    },
    /**
     * Its name, instance_id, is chosen apart from the constant identifier INSTANCE_ID_RESOLUTION.
     */
    INSTANCE_ID_RESOLUTION {
        override val errorDefinition: ListMessageErrorDefinition = ConstructedListErrorDefinition(
                name = "instance_id",
                label = "Instance ID Resolution",
                description = "An ID is either not assigned to the instance it is not a number " +
                        "number. ID-based relationship cannot be made to the instance.",
                recommendation = "Verify that queries for the instance are returning the " +
                        "expected data type.",
                message = "Couldn't add ID to the following instance resources"
        )
    };

    /**
     * This is declared abstract so each constant has to supply its own definition.
     */
    abstract val errorDefinition: ListMessageErrorDefinition
}
