/*
 * Turns a raw timestamp into a Date by parsing its string form with the fixed pattern in UTC,
 * logging a warning and returning the current time when parsing fails.
 */
package com.garterel.oracle.database

import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.jdbc.core.ITimeHandler
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

private const val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"

class TimeHandler : ITimeHandler {
    override fun getDate(timestamp: Any, timezone: Any): Date {
        // The timezone argument is unused, and a new formatter is built on each call, so no
        // formatter state is shared between calls.
        val dateFormat = SimpleDateFormat(DATE_PATTERN).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return try {
            dateFormat.parse(timestamp.toString())!!
        } catch (error: ParseException) {
            ExUnoLogger.warn("Timestamp $timestamp not in expected format of $DATE_PATTERN", error)
            Date() // Return current time
        }
    }
}
