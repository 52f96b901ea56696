package com.garterel.jdbc.core.builders

/**
 * Throw when a resourceKind configuration has an invalid state
 * and cannot be created.
 *
 * See [ResourceKindBuilder] for requirements.
 */
class ResourceKindConfigurationException : ConfigurationException {
    /**
     * The kind is prefixed to the message, matching the format of the query exception.
     */
    constructor(type: String, message: String) : super("Cannot construct resource kind '$type': $message")
    /**
     * The name is passed on as the kind. Only the cause's message is kept.
     */
    constructor(name: String, e: Exception) : this(name, e.localizedMessage)
}
