/*
 * Wraps ExUnoTimer time points: capture returns an ID, complete logs the seconds since that ID,
 * and measure brackets a block with both. Instance methods prefix each description with the
 * context string before delegating to the companion.
 */
package com.vmware.kotluno

import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.common.TimerID

class Timer(private val context: String) {
    companion object {
        fun capture(description: String): TimerID {
            return ExUnoTimer.captureTimePoint(description)
        }

        fun complete(id: TimerID, message: String? = null) {
            // A null message falls through to the one-argument logSecondsSince.
            message?.let {
                ExUnoTimer.logSecondsSince(id, message)
            } ?: ExUnoTimer.logSecondsSince(id)
        }

        inline fun <T> measure(description: String, body: () -> T): T {
            val id = capture(description)
            try {
                return body()
            }
            finally {
                // Runs in finally, so the elapsed time is logged even when body throws; the
                // exception still propagates.
                complete(id)
            }
        }
    }

    private fun makeTimePointName(description: String): String {
        return "$context: $description"
    }

    fun capture(description: String): TimerID {
        return Companion.capture(makeTimePointName(description))
    }

    fun complete(id: TimerID, message: String? = null) {
        Companion.complete(id, message)
    }

    inline fun <T> measure(description: String, body: () -> T): T {
        val id = capture(description)
        try {
            return body()
        }
        finally {
            complete(id)
        }
    }
}
