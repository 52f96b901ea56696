/*
 * Defines a fixed set of fatal error kinds, each paired with one FatalErrorDefinition that carries
 * a machine name, a display label, a description, an ExUnoErrorCategory and a recommendation.
 * Callers pick a constant and read its errorDefinition, and nothing here decides when an error
 * applies. Each definition is built once, when its constant is created, and the same object is
 * returned on every read.
 */
package com.garterel.oracle.database

import com.garterel.exuno.common.ExUnoErrorCategory
import com.garterel.exuno.definition.errors.FatalErrorDefinition

enum class FatalError {
    BASE_PERMISSIONS {
        // The stored value is whatever the last with-call in the chain returns, so that result
        // must be a FatalErrorDefinition for the override to compile.
        override val errorDefinition = FatalErrorDefinition(
                name = "base_permissions",
                label = "Base Permissions")
                .withDescription("Permission denied to base statistics.")
                .withCategory(ExUnoErrorCategory.PERMISSIONS)
                .withRecommendation("Verify your permissions, increase DB user permissions " +
                        "to include the database view.")
    },
    USER_AUTHENTICATION {
        override val errorDefinition = FatalErrorDefinition(
                name = "user_authentication",
                label = "User Authentication")
                .withDescription("Authentication for the provided user failed.")
                .withCategory(ExUnoErrorCategory.AUTHENTICATION)
                .withRecommendation("Verify your user credentials.")
    },
    CONNECTION_SETTINGS {
        override val errorDefinition = FatalErrorDefinition(
                name = "connection_settings",
                label = "Connection Settings")
                .withDescription("Host, port, or SSL settings are incorrect.")
                .withCategory(ExUnoErrorCategory.CONFIGURATION)
                .withRecommendation("Verify the specified host, port, and SSL settings.")
    },
    SERVICE_SID_CHECK {
        override val errorDefinition = FatalErrorDefinition(
                name = "service_sid_check",
                label = "Service/SID Check")
                .withDescription("The given SID/Service Name is invalid.")
                .withCategory(ExUnoErrorCategory.CONFIGURATION)
                .withRecommendation("Correct the provided SID/Service Name.")
    },
    SSL_SETTINGS {
        override val errorDefinition = FatalErrorDefinition(
                name = "ssl_settings",
                label = "SSL Settings")
                .withCategory(ExUnoErrorCategory.CONFIGURATION)
                .withDescription("SSL settings are incorrect.")
                .withRecommendation("Provide correct SSL settings.")
    },
    /**
     * The name string is set apart from the constant's identifier, so here it reads
     * required_retrieval rather than matching REQUIRED_FIELD_RETRIEVAL.
     */
    REQUIRED_FIELD_RETRIEVAL {
        override val errorDefinition = FatalErrorDefinition(
                name = "required_retrieval",
                label = "Required Field Retrieval")
                .withCategory(ExUnoErrorCategory.PERMISSIONS)
                .withDescription("Could not retrieve the required field.")
                .withRecommendation("Verify that the provided user has permissions to run the " +
                        "query specified in the message.")
    },
    /**
     * The dollar sign in v\$instance is escaped so Kotlin does not read $instance as a string
     * template, and the text shows the literal view name v$instance.
     */
    IS_ORACLE_DATABASE {
        override val errorDefinition: FatalErrorDefinition = FatalErrorDefinition(
                name = "oracle_database_version_check",
                label = "Oracle Database Version Check")
                .withDescription("The target is not an Oracle database.")
                .withCategory(ExUnoErrorCategory.CONFIGURATION)
                .withRecommendation("Make sure that the connection info provided points to an " +
                        "Oracle database and that the user has permission to run 'SELECT" +
                        " VERSION FROM v\$instance' which is required for Oracle database verification.")

    };

    /**
     * This is abstract, so every constant must override it, and a new constant without its own
     * definition will not compile.
     */
    abstract val errorDefinition: FatalErrorDefinition
}
