/*
 * Raised when a Number subclass matches none of the conversion branches.
 */
package com.garterel.numerouno

class UnrecognizedNumberException(value: Number):
        ConversionException("Unrecognized java.lang.Number subclass ${value::class} with value $value")
