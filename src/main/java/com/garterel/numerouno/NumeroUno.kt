/*
 * Converts boxed numbers to BigInteger or BigDecimal without silent loss, and Java callers see
 * these extension functions as static methods of NumeroUno. toBigIntegerExact widens integral
 * types directly. It sends Float, Double and BigDecimal through toBigDecimalExact and then rejects
 * any nonzero fraction. Number types outside the matched ones raise UnrecognizedNumberException.
 */
@file:JvmName("NumeroUno")

package com.garterel.numerouno

import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

@Throws(FloatTruncationException::class, UnrecognizedNumberException::class)
fun Number.toBigIntegerExact(): BigInteger {
    return when (this) {
        is Byte,
        is Short,
        is AtomicInteger ->
            BigInteger.valueOf(this.toInt().toLong())
        is Int ->
            BigInteger.valueOf(this.toInt().toLong())
        is Long ->
            BigInteger.valueOf(this.toLong())
        is AtomicLong ->
            BigInteger.valueOf(this.toLong())
        is BigInteger ->
            this
        is Float,
        is Double,
        is BigDecimal ->
            try {
                // A zero fraction passes: 3.0 becomes BigDecimal 3.0 and then BigInteger 3, while
                // 2.5 throws ArithmeticException.
                this.toBigDecimalExact().toBigIntegerExact()
            } catch (e: ArithmeticException) {
                throw FloatTruncationException(this)
            } catch (e: NumberFormatException) {
                // NaN and the infinities print as words, not digits, so parsing them into a
                // BigDecimal fails here.
                throw FloatTruncationException(this)
            }
        else ->
            throw UnrecognizedNumberException(this)
    }
}

@Throws(UnrecognizedNumberException::class)
fun Number.toBigDecimalExact(): BigDecimal {
    return when (this) {
        is Byte,
        is Short,
        is AtomicInteger,
        is Int ->
            BigDecimal.valueOf(this.toInt().toLong())
        is Long ->
            BigDecimal.valueOf(this.toLong())
        is AtomicLong ->
            BigDecimal.valueOf(this.toLong())
        // Going through the string form keeps the printed decimal value instead of the binary expansion
        is Float ->
            BigDecimal(this.toFloat().toString())
        is Double ->
            BigDecimal(this.toDouble().toString())
        is BigDecimal ->
            this
        else ->
            throw UnrecognizedNumberException(this)
    }
}
