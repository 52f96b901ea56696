package com.garterel.jdbc.core.builders

/**
 * Exception to throw on issues with DSL configuration.
 */
open class ConfigurationException(message: String) : Exception(message) {}
