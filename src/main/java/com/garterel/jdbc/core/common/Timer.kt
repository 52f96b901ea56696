/*
 * Times a block with ExUnoTimer and returns its result, in suspend and inline forms.
 */
package com.garterel.jdbc.core.common

import com.garterel.exuno.common.ExUnoTimer

suspend fun <T> suspTime(label: String, body: suspend () -> T): T {
    val id = ExUnoTimer.captureTimePoint(label)
    return try {
        body()
    } finally {
        // This runs even when body throws, so the time is logged before the exception propagates.
        ExUnoTimer.logSecondsSince(id)
    }
}

inline fun <T> time(label: String, body: () -> T): T {
    val id = ExUnoTimer.captureTimePoint(label)
    return try {
        body()
    } finally {
        ExUnoTimer.logSecondsSince(id)
    }
}
