/*
 * Wraps a message with the metric key, as in "Cannot construct metric 'cpu': …".
 */
package com.garterel.jdbc.core.builders

class MetricConfigurationException(key: String, message: String) : ConfigurationException("Cannot construct metric '$key': $message") {
  internal constructor(key: String, e: Exception) : this(key,e.localizedMessage)
}
