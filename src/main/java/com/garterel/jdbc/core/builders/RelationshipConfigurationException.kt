package com.garterel.jdbc.core.builders

/**
 * Throw when a relationship configuration has an invalid state
 * and cannot be created.
 *
 * See [RelationshipBuilder] for requirements.
 */
class RelationshipConfigurationException(parentType: String, childType: String, message: String) :
    ConfigurationException("Cannot construct relationship '$parentType' -> '$childType': $message")
