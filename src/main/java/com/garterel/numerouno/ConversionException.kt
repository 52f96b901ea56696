package com.garterel.numerouno

/**
 * Thrown when a number cannot be converted exactly.
 */
open class ConversionException(message: String) : Exception(message)
