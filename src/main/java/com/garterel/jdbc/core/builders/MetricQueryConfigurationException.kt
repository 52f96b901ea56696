package com.garterel.jdbc.core.builders

/**
 * Throw when a query configuration has an invalid state
 * and cannot be created.
 *
 * See [MetricQueryBuilder] for requirements.
 */
class MetricQueryConfigurationException : ConfigurationException {
    /**
     * The query name is prefixed to the message, for example "Cannot construct metric query 'cpu':
     * Query is not set."
     */
    constructor(name: String, message: String) : super("Cannot construct metric query '$name': $message")
    /**
     * Only the cause's message is kept. The cause itself is not chained.
     */
    constructor(name: String, e: Exception) : this(name, e.localizedMessage)
}
