package com.garterel.jdbc.core.builders

/**
 * Exception thrown when source configuration is invalid.
 *
 * @param message The detail message string of this throwable, used when the
 * exception is printed or logged.
 */
class SourceConfigurationException internal constructor(message: String) : ConfigurationException(message)
