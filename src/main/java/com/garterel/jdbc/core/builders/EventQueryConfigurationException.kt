/*
 * Turns an event query setup failure into an error whose message starts with the query's name.
 */
package com.garterel.jdbc.core.builders

class EventQueryConfigurationException: ConfigurationException {
    constructor(name: String, message: String): super("Cannot construct event query '$name': $message")

    /**
     * Only the cause's localized message is kept; the exception itself is not passed on.
     */
    constructor(name: String, e: Exception): this(name, e.localizedMessage)
}
