package com.garterel.jdbc.core

import java.util.Date

/**
 * Turns the timestamp and timezone values of a query row into a [Date].
 */
interface ITimeHandler {
    /**
     * Both values arrive untyped; implementations must cast them to what the row holds.
     */
    fun getDate(timestamp: Any, timezone: Any): Date
}
