package com.garterel.exuno.common;

import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoDuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

/**
 * A class to record time points throughout the running of a program, and
 * report on the end to end time as well as the time from one point to another.
 * Like folding paper for origami, this class allows for very granular
 * performance measurements, and logging of the durations between these points.
 *
 */
@SuppressWarnings({"squid:S1181", "squid:MethodCyclomaticComplexity"})
public final class ExUnoTimer {

    // InheritableThreadLocal gives a child thread the parent's values as they are, so threads
    // started after set() share the same start time and the same map instances; the maps are
    // concurrent for that reason.
    private static final InheritableThreadLocal<Long> THREAD_LOCAL_START_TIME = new InheritableThreadLocal<>();
    // Holds every captured time point, keyed by its id; entries stay until set() or unset()
    // replaces the map.
    private static final InheritableThreadLocal<ConcurrentMap<TimerID, ExUnoPartialDuration>> THREAD_LOCAL_PARTIAL_DURATIONS = new InheritableThreadLocal<>();
    // Only the deprecated name-based API fills this map; captureTimePoint never adds to it.
    private static final InheritableThreadLocal<ConcurrentMap<String, TimerID>> THREAD_LOCAL_NAME_TO_ID = new InheritableThreadLocal<>();

    /**
     * Private constructor.
     */
    private ExUnoTimer() { }

    /**
     * Returns the thread local start time of the timer.
     */
    private static Long getStartTime() {
        return THREAD_LOCAL_START_TIME.get();
    }

    /**
     * Returns the thread local map of captured time points by id.
     */
    private static ConcurrentMap<TimerID, ExUnoPartialDuration> getPartialDurations() {
        return THREAD_LOCAL_PARTIAL_DURATIONS.get();
    }

    /**
     * Returns the thread local map of time point names to ids.
     */
    private static ConcurrentMap<String, TimerID> getTimePointNameToId() {
        return THREAD_LOCAL_NAME_TO_ID.get();
    }

    /**
     * Tells whether the timer has been initialized. <br>
     *
     * @return true if the {@link ExUnoTimer} is initialized, false otherwise.
     */
    public static boolean initialized() {
        // Stricter than isSet(), which checks only the start time.
        return getStartTime() != null &&
                getPartialDurations() != null &&
                getTimePointNameToId() != null;
    }

    /**
     * Will initialize  a thread local copy of the {@link ExUnoTimer} if not already defined. Otherwise, this will reset the current copy.
     */
    public static void set() {
        ExUnoLogger.trace("Setting ThreadLocal ExUnoTimer.");
        // Calling again discards all earlier time points, so TimerIDs from before the reset will
        // no longer be found.
        THREAD_LOCAL_START_TIME.set(System.nanoTime());
        THREAD_LOCAL_PARTIAL_DURATIONS.set(new ConcurrentHashMap<>());
        THREAD_LOCAL_NAME_TO_ID.set(new ConcurrentHashMap<>());
        ExUnoLogger.trace("ThreadLocal ExUnoTimer Set.");
    }

    /**
     * Tells whether a thread local copy of the {@link ExUnoTimer} has been set.
     *
     * @return true if a thread local copy of the {@link ExUnoTimer} has been set, false otherwise.
     */
    public static boolean isSet() {
        // Checks only the start time; initialized() also requires both maps.
        return getStartTime() != null;
    }

    /**
     * Will unset the thread local variables for the logging of time points.
     */
    public static void unset() {
        ExUnoLogger.trace("Unsetting ThreadLocal ExUnoTimer.");
        // Removing the values leaves no entry behind on a pooled thread; threads that already
        // inherited the maps keep their own references to them.
        THREAD_LOCAL_START_TIME.remove();
        THREAD_LOCAL_PARTIAL_DURATIONS.remove();
        THREAD_LOCAL_NAME_TO_ID.remove();
        ExUnoLogger.trace("ThreadLocal ExUnoTimer Unset.");
    }

    //===================================================================================================================================
    // New API
    //===================================================================================================================================

    //-------------------------------------------------------------------------------------------------------------------------------
    // Capture Time Points
    //-------------------------------------------------------------------------------------------------------------------------------

    /**
     * Will create a new time point for the current {@link ExUnoTimer}, initializing the timer if needed.
     *
     * @param timePointName The name given to the time point being captured.  Names may be repeated to capture multiple times,
     *                      although logs may get confusing when names are taken.
     * @return TimerID of newly created time point.
     */
    public static TimerID captureTimePoint(String timePointName) {
        if (!initialized()) {
            set();
        }
        ExUnoLogger.debug("Time point '", timePointName, "'.");
        // Every call makes a fresh id, so a repeated name becomes a separate time point, and none
        // of these can be found by name.
        TimerID id = new TimerID();
        getPartialDurations().put(id, new ExUnoPartialDuration(timePointName));
        return id;
    }

    //-------------------------------------------------------------------------------------------------------------------------------
    // Logging
    //-------------------------------------------------------------------------------------------------------------------------------

    /**
     * Will log the time between the current point and the time point previously captured using {@link #captureTimePoint(String)}.
     * @param id TimerID to log seconds since.
     */
    public static void logSecondsSince(TimerID id) {
        logSecondsSince(id, "");
    }

    /**
     * Will log the time between the current point and the time point previously captured using {@link #captureTimePoint(String)}.
     * This will append any custom message to the log message.
     * @param id TimerID to log seconds since.
     * @param message The custom message to append.
     */
    public static void logSecondsSince(TimerID id, String message) {
        if (id == null) {
            ExUnoLogger.warn("Time point is null.");
            return;
        }

        if (!initialized()) {
            ExUnoLogger.warn("Cannot log seconds since time point: ExUnoTimer is not initialized.");
            return;
        }

        ExUnoPartialDuration partialDuration = getPartialDurations().get(id);
        if (partialDuration == null) {
            ExUnoLogger.warn("Time point not found for id: ", id);
            return;
        }

        // Overwrites any earlier end time, so the report shows the span up to the latest log call;
        // a point that is never logged has no end time and is left out of the report.
        partialDuration.endTime = System.nanoTime();
        // Converts nanoseconds to seconds, e.g. 1_500_000_000 ns / 1_000_000_000 = 1.5, printed as
        // "   1.500".
        double duration = (partialDuration.endTime - partialDuration.startTime) / (double) TimeUnit.SECONDS.toNanos(1L);
        ExUnoLogger.debug("Run time since '", partialDuration.name, "': ", formatSeconds(duration), " seconds. ",  message);
    }

    //-------------------------------------------------------------------------------------------------------------------------------
    // Time Calculations
    //-------------------------------------------------------------------------------------------------------------------------------

    /**
     * This will return the time elapsed between the current time and the time point being queried.
     *
     * @param id TimerID to get milliseconds of.
     * @return The time in milliseconds between the current time and the time point, or -1 if it cannot be found.
     */
    public static Long millisecondsSince(TimerID id) {
        if (id == null) {
            ExUnoLogger.warn("Time point is null.");
            return -1L;
        }

        if (!initialized()) {
            ExUnoLogger.warn("Time point not found for id: ", id);
            return -1L;
        }

        ExUnoPartialDuration partialDuration = getPartialDurations().get(id);
        if (partialDuration == null) {
            ExUnoLogger.warn("Time point not found for id: ", id);
            return -1L;
        }

        long now = System.nanoTime();
        // toMillis truncates, e.g. 1_999_999 ns gives 1 ms. No end time is set here, so the report
        // is unaffected.
        return TimeUnit.NANOSECONDS.toMillis(now - partialDuration.startTime);
    }

    /**
     * Will return the time difference between two captured time points.
     * @param idOne TimerID for first given time point.
     * @param idTwo TimerID for second given time point.
     * @return The time difference in milliseconds between the two given time points, or -1 on failure.
     */
    public static Long millisecondsBetween(TimerID idOne, TimerID idTwo) {

        if (idOne == null || idTwo == null) {
            ExUnoLogger.warn("Time point(s) is null.");
            return -1L;
        }

        if (!initialized()) {
            ExUnoLogger.warn("Time point not found for id : ", idOne);
            ExUnoLogger.warn("Time point not found for id: ", idTwo);
            return -1L;
        }

        // Each call reads its own current time, so the result can be off by the gap between the
        // two reads; both values are truncated to whole milliseconds before subtracting.
        long sinceOne = millisecondsSince(idOne);
        long sinceTwo = millisecondsSince(idTwo);

        if (sinceOne != -1 && sinceTwo != -1) {
            // Absolute difference, so argument order does not matter, e.g. points captured 1000 ms
            // and 750 ms ago give 250.
            return (sinceOne > sinceTwo ? sinceOne - sinceTwo : sinceTwo - sinceOne);
        } else {
            return -1L;
        }
    }


    //===================================================================================================================================
    // Prior API
    //===================================================================================================================================

    /**
     * Will create a new named time point for the current {@link ExUnoTimer}.  If a time point by the same name already exists,
     * it is kept and not restarted.
     *
     * @param timePointName The name given to the time point being captured.
     */
    @Deprecated
    public static void captureTime(String timePointName) {
        if (!initialized()) {
            set();
        }
        ExUnoLogger.debug("Time point '", timePointName, "'");
        // An existing name keeps its original start time, unlike captureTimePoint, which always
        // adds a new point.
        if (getTimePointNameToId().containsKey(timePointName)) { // check if exists
            ExUnoLogger.warn("Time point '", timePointName, "' has already been defined.  Not restarting timer for this time point.");
        } else {
            TimerID id = new TimerID();
            getTimePointNameToId().put(timePointName, id);
            getPartialDurations().put(id, new ExUnoPartialDuration(timePointName));
        }
    }

    /**
     * Will log the time between the current point and the named time point previously captured using {@link #captureTime(String)}.
     *
     * @param timePointName The name of the time point previously captured.
     */
    @Deprecated
    public static void logSecondsSince(String timePointName) {
        logSecondsSince(timePointName, "");
    }

    /**
     * Will log the time between the current point and the named time point previously captured using {@link #captureTime(String)}.
     * This will append any custom message to the log message.
     *
     * @param timePointName The name of the time point previously captured.
     * @param message       The custom message to append.
     */
    @Deprecated
    public static void logSecondsSince(String timePointName, String message) {
        if (!initialized()) {
            ExUnoLogger.warn("Time point not found: ", timePointName);
            return;
        }

        TimerID id = getTimePointNameToId().get(timePointName);
        if (id == null) {
            ExUnoLogger.warn("Time point not found: ", timePointName);
            return;
        }

        // Delegates to the id-based method, so the end time is recorded on the same entry that the
        // report reads.
        logSecondsSince(id, message);
    }

    /**
     * This will return the time elapsed between the current time and the time point being queried.
     *
     * @param timePointName The name of the previously captured time point.
     * @return The time in milliseconds since the previously captured time point, or 1 if it cannot be found.
     */
    @Deprecated
    public static Long millisecondsSince(String timePointName) {
        if (!initialized()) {
            ExUnoLogger.warn("Time point not found: ", timePointName);
            // The name-based API reports failure as 1, not -1 as the id-based overloads do.
            return 1L;
        }

        TimerID id = getTimePointNameToId().get(timePointName);
        if (id == null) {
            ExUnoLogger.warn("Time point not found: ", timePointName);
            return 1L;
        }

        long milliseconds = millisecondsSince(id);
        // Maps the id-based failure value onto this API's failure value of 1.
        if (milliseconds == -1) {
            return 1L;
        } else {
            return milliseconds;
        }
    }

    /**
     * Will return the time difference between two captured time points.
     *
     * @param timePointOne The name of the first point in time.  {@code #captureTime(String)} must have been called using the same
     *                     name beforehand, or it will fail.
     * @param timePointTwo The name of the second point in time.  {@code #captureTime(String)} must have been called using the same
     *                     name beforehand, or it will fail.
     * @return The time difference in milliseconds between the two given time points.
     */
    @Deprecated
    public static Long millisecondsBetween(String timePointOne, String timePointTwo) {
        ExUnoLogger.trace("Calculating time between time points '", timePointOne, "' and '", timePointTwo, "'.");

        if (!initialized()) {
            ExUnoLogger.warn("Time point not found: ", timePointOne);
            ExUnoLogger.warn("Time point not found: ", timePointTwo);
            return 1L;
        }

        // An unknown name yields a null id, which millisecondsSince(TimerID) turns into -1 with a
        // warning, so this method then returns 1.
        long sinceOne = millisecondsSince(getTimePointNameToId().get(timePointOne));
        long sinceTwo = millisecondsSince(getTimePointNameToId().get(timePointTwo));

        if (sinceOne != -1 && sinceTwo != -1) {
            return (sinceOne > sinceTwo ? sinceOne - sinceTwo : sinceTwo - sinceOne);
        } else {
            return 1L;
        }
    }

    //===================================================================================================================================
    // Common API
    //===================================================================================================================================

    /**
     * Will log the "traces" of all recorded durations, along with an overall duration. <br>
     * The timer state is left unchanged.
     */
    public static void logDurations() {
        ExUnoLogger.trace("Generating run time duration report.");

        if (!initialized()) {
            ExUnoLogger.info("Run time duration system was not initialized: nothing to report.");
            return;
        }

        // Starts at set() and ends now; the end is not stored, so each report measures up to the
        // moment it is generated.
        ExUnoDuration overallDuration = new ExUnoDuration("Overall Duration", nanoToDate(getStartTime()), nanoToDate(System.nanoTime()));

        // The overall duration starts no later than any time point and ends no earlier than any,
        // so after sorting it comes first.
        List<ExUnoDuration> durations = sortDurationsByStartTime(getDurations(overallDuration));

        if (durations.isEmpty()) {
            ExUnoLogger.info("No run time durations were recorded: nothing to report.");
            return;
        }

        ExUnoLogger.info("Logging ", durations.size(), " durations.");
        StringBuilder visualReport = getVisualReport(overallDuration, durations);
        ExUnoLogger.info(visualReport.toString());

        ExUnoLogger.trace("Done logging all time points.");
    }

    /**
     * Will create a visual report for the time points and durations.
     *
     * @param overallDuration The object that represents the time from the beginning of the ExUnoTimer to the time the report is being generated.
     * @param durations       The collection of ExUnoDuration objects to report on.
     * @return A builder containing the "trace" visual/textual report for the time points and durations.
     */
    private static StringBuilder getVisualReport(ExUnoDuration overallDuration, List<ExUnoDuration> durations) {
        StringBuilder visualReport = new StringBuilder();

        for (ExUnoDuration duration : durations) {
            String formattedTime = formatSeconds(duration.getSeconds());
            visualReport.append("\n").append(formattedTime).append("s ").append(duration.toVisualTimeString(overallDuration, 100)).append(" ").append(duration.getLabel());
        }

        return visualReport;
    }

    /**
     * Gets the collection of ExUnoDuration objects: the overall duration plus every captured time point that has an end time.
     *
     * @param overallDuration The object that represents the time from the beginning of the ExUnoTimer to the time the report is being generated.
     * @return The collection of ExUnoDuration objects
     */
    private static List<ExUnoDuration> getDurations(ExUnoDuration overallDuration) {
        ExUnoLogger.trace("Getting durations.");
        List<ExUnoDuration> durations = new ArrayList<>();

        durations.add(overallDuration);

        for (ExUnoPartialDuration partialDuration : getPartialDurations().values()) {
            // Only points that have been logged have an end time; the rest are skipped because
            // toExUnoDuration needs one.
            if (partialDuration.endTime != null) {
                ExUnoLogger.trace("Detected duration '", partialDuration.name, "' from '", partialDuration.startTime, "' to '", partialDuration.endTime, ".");
                durations.add(partialDuration.toExUnoDuration());
            }
        }

        ExUnoLogger.trace("Done getting durations.");

        return durations;
    }

    /**
     * Will format seconds using {@link String#format(String, Object...)}
     *
     * @param seconds The seconds to be formatted.
     * @return The formatted seconds.
     */
    private static String formatSeconds(double seconds) {
        // Width 8 with 3 decimals, e.g. 12.3456 becomes "  12.346"; the decimal separator follows
        // the default locale.
        return String.format("%8.3f", seconds);
    }

    /**
     * Will convert nano seconds to a date object.
     *
     * @param nanoSeconds The nano seconds to be converted to a Date object.
     * @return The date object representing the nano seconds.
     */
    private static Date nanoToDate(long nanoSeconds) {
        // nanoTime has an arbitrary origin, so this Date is not a wall-clock time; only
        // differences between such dates mean anything, at millisecond precision.
        return new Date(TimeUnit.NANOSECONDS.toMillis(nanoSeconds));
    }

    /**
     * Will sort a collection of durations in ascending order by start time.
     *
     * @param durations The collection of duration objects to sort.
     * @return The durations sorted ascending by their start times.
     */
    private static List<ExUnoDuration> sortDurationsByStartTime(List<ExUnoDuration> durations) {
        ExUnoLogger.trace("Sorting durations by start time.");

        Collections.sort(durations, new Comparator<ExUnoDuration>() {
            @Override
            public int compare(ExUnoDuration duration1, ExUnoDuration duration2) {
                // Start times are Dates at millisecond precision, so points captured within the
                // same millisecond tie here.
                int comparison = duration1.getStartTime().compareTo(duration2.getStartTime());
                if (comparison == 0) {
                    ExUnoLogger.trace("Same starting time point, sorting by ending time point.");
                    // Reversed operands put the longer duration first on a tie, so an enclosing
                    // span is listed before the spans it contains.
                    return duration2.getEndTime().compareTo(duration1.getEndTime());
                }
                return comparison;
            }
        });

        ExUnoLogger.trace("Done sorting durations by start time.");

        return durations;
    }

    //===================================================================================================================================
    // Static Utility
    //===================================================================================================================================

    /**
     * Class representing a captured time point and, once logged, the end of its duration.
     */
    private static final class ExUnoPartialDuration {

        /**
         * A name for this time point
         */
        String name;

        /**
         * The time when this duration starts
         */
        long startTime;

        /**
         * The time when this duration ends
         */
        Long endTime;

        /**
         * Instantiates a new ExUnoPartialDuration with a possibly null name and current time as start time.
         *
         * @param name A possibly null name for this time point.
         */
        ExUnoPartialDuration(String name) {
            // A null name becomes empty so that logging and ExUnoDuration always get a non-null
            // label.
            if (name == null) {
                name = "";
            }
            this.name = name;
            // The start is taken here, after any set() done by the caller, so a point never starts
            // before the overall duration.
            this.startTime = System.nanoTime();
        }

        /**
         * Will instantiate a new {@link ExUnoDuration} using the data of this object.
         *
         * @return a new {@link ExUnoDuration} created from the object's data.
         */
        ExUnoDuration toExUnoDuration() {
            // Unboxes endTime, so this must only be called once the point has been logged;
            // getDurations checks that first.
            return new ExUnoDuration(this.name, nanoToDate(this.startTime), nanoToDate(this.endTime));
        }
    }
}
