/*
 * Sums an iterable of BigInteger values, giving BigInteger.ZERO when it is empty.
 */
package com.garterel.oracle.database

import java.math.BigInteger

fun Iterable<BigInteger>.sum(): BigInteger {
    var sum: BigInteger = BigInteger.ZERO
    for (element in this) {
        sum += element
    }
    return sum
}
