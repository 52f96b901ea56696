/*
 * Raised by toBigIntegerExact when a nonzero fraction or non-finite value blocks exact conversion.
 */
package com.garterel.numerouno

class FloatTruncationException(value: Number):
    ConversionException("Conversion of value $value of class ${value::class} to BigInteger would result in truncation of fractional part")
