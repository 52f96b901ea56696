/*
 * Tests the exact number conversion extensions. Values that fit convert without loss, a fraction
 * that cannot become an integer throws FloatTruncationException, and a Number subclass the
 * conversions do not recognize throws UnrecognizedNumberException.
 */
package com.garterel.numerouno

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicLong

class NumeroUnoTest {
    /**
     * A Number of no standard type, used to reach the unrecognized-number path.
     */
    private object Odd : Number() {
        override fun toByte() = 0.toByte()
        override fun toDouble() = 0.0
        override fun toFloat() = 0f
        override fun toInt() = 0
        override fun toLong() = 0L
        override fun toShort() = 0.toShort()
    }

    @Test
    fun `conversions are exact or throw`() {
        assertEquals(BigInteger.valueOf(Long.MAX_VALUE), AtomicLong(Long.MAX_VALUE).toBigIntegerExact())
        assertEquals(BigDecimal("0.1"), 0.1.toBigDecimalExact())
        assertEquals(BigDecimal("7"), 7.toBigDecimalExact())

        // 2.0 has no fractional part, so it converts to the integer 2 without throwing.
        assertEquals(BigInteger.TWO, BigDecimal("2.0").toBigIntegerExact())
        assertThrows(FloatTruncationException::class.java) { 1.5.toBigIntegerExact() }
        assertThrows(UnrecognizedNumberException::class.java) { Odd.toBigDecimalExact() }
    }
}
