package com.garterel.exuno.common;

import com.garterel.exuno.logging.ExUnoLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Parses and formats the timestamps used by the framework.
 */
public class ExUnoDate {
    /**
     * SimpleDateFormat is not thread-safe, so each call builds its own instead of sharing one.
     */
    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    /** Numbers below this are seconds since epoch, above it milliseconds since epoch. */
    private static final long SECONDS_LIMIT = 100_000_000_000L;

    /**
     * Times relative to now, accepted by {@link #toDate(String)} under their names.
     */
    public enum Time {
        NOW(0L),
        ONE_HOUR_AGO(3_600_000L),
        ONE_DAY_AGO(86_400_000L),
        ONE_WEEK_AGO(604_800_000L);

        private final long millisecondsAgo;

        Time(long millisecondsAgo) {
            this.millisecondsAgo = millisecondsAgo;
        }
    }

    /**
     * Parses seconds since epoch, milliseconds since epoch, a date formatted as yyyy-MM-dd'T'HH:mm:ssZ,
     * or the name of a relative {@link Time}.
     *
     * @param value the timestamp string to parse
     * @return the parsed date
     * @throws ExUnoException if the value is none of these
     */
    public static Date toDate(String value) throws ExUnoException {
        if (value == null) {
            throw new ExUnoException("No timestamp given.");
        }
        // Relative names are tried first and must match the constant name exactly, case included,
        // e.g. "ONE_HOUR_AGO".
        for (Time time : Time.values()) {
            if (time.toString().equals(value)) {
                // Computed on each call, so the same name gives a later date each time.
                return new Date(System.currentTimeMillis() - time.millisecondsAgo);
            }
        }
        try {
            long number = Long.parseLong(value);
            // Negative numbers below the limit are also seconds. Since the absolute value is under
            // 1e11, multiplying by 1000 cannot overflow; 1_700_000_000 becomes 1_700_000_000_000
            // ms.
            return new Date(Math.abs(number) < SECONDS_LIMIT ? number * 1000 : number);
        } catch (NumberFormatException e) {
            // A non-number is not an error yet; it falls through to the date format.
            ExUnoLogger.trace("Timestamp '", value, "' is not a number");
        }
        try {
            // DateFormat.parse(String) need not consume the whole text, so trailing characters
            // after a valid date are accepted.
            return new SimpleDateFormat(FORMAT).parse(value);
        } catch (ParseException e) {
            throw new ExUnoException("Could not parse timestamp '" + value + "'.", e);
        }
    }

    /**
     * Formats a date as yyyy-MM-dd'T'HH:mm:ssZ.
     */
    public static String getTimestamp(Date date) {
        // Uses the JVM's default time zone, written as an offset such as +0100.
        return new SimpleDateFormat(FORMAT).format(date);
    }
}
