/*
 * Holds a labelled span between two dates and draws it as a text bar inside an enclosing span. The
 * constructors need non-null dates and store the earlier one as the start. The setters store
 * values as given. getMilliseconds and getSeconds measure the span, and toVisualTimeString uses
 * getSeconds to size the bar against the context span.
 */
package com.garterel.exuno.result;

import java.util.Date;

public class ExUnoDuration {

    private String label;
    private Date startTime;
    private Date endTime;

    /**
     * The end time defaults to the moment of construction, so the span runs from startTime until
     * now.
     */
    public ExUnoDuration(Date startTime) {
        this(startTime, new Date());
    }

    public ExUnoDuration(Date startTime, Date endTime) {
        // Spans built without a label get the label "Unnamed".
        this("Unnamed", startTime, endTime);
    }

    public ExUnoDuration(String label, Date startTime) {
        this(label, startTime, new Date());
    }

    public ExUnoDuration(String label, Date startTime, Date endTime) {
        if ((label == null) || (startTime == null) || (endTime == null)) {
            throw new IllegalArgumentException("Constructor must include label, start time, and end time.");
        }

        this.label = label;

        // If the dates arrive in reverse order, they are swapped so that the start is never after
        // the end. Equal dates take the else branch, which gives the same result.
        if (startTime.before(endTime)) {
            this.startTime = startTime;
            this.endTime = endTime;
        } else {
            this.startTime = endTime;
            this.endTime = startTime;
        }

    }

    public Date getEndTime() {
        return this.endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Date getStartTime() {
        return this.startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * The difference in epoch milliseconds, for example 1500 for a span of one and a half seconds,
     * which getSeconds turns into 1.5.
     */
    public long getMilliseconds() {
        return this.getEndTime().getTime() - this.getStartTime().getTime();
    }

    public double getSeconds() {
        return (double) this.getMilliseconds() / 1000;
    }

    /**
     * Clamps this span to the part that overlaps context, then scales the leading gap and the
     * overlap to numberOfIncrements characters. For example, a context of 0–10 s, this span at 2–5
     * s and 20 increments give 4 spaces, 6 dashes and 10 trailing spaces, framed by bars.
     */
    public String toVisualTimeString(ExUnoDuration context, int numberOfIncrements) {

        // Find the effective duration
        final Date effectiveStartTime = getStartTime().after(context.getStartTime()) ? getStartTime() : context.getStartTime();
        final Date effectiveEndTime = getEndTime().before(context.getEndTime()) ? getEndTime() : context.getEndTime();
        // With no overlap, the clamped start is after the clamped end, and the constructor swaps
        // them into a positive span.
        final ExUnoDuration effectiveDuration = new ExUnoDuration(effectiveStartTime, effectiveEndTime);

        // Account for the leading time
        final ExUnoDuration leadingDuration = new ExUnoDuration(context.getStartTime(), effectiveDuration.getStartTime());
        // The cast truncates, so a gap that covers part of an increment rounds down to fewer
        // spaces.
        final int numberOfLeadingSpaces = (int) ((leadingDuration.getSeconds() / context.getSeconds()) * numberOfIncrements);

        // Get the number of characters for representing this duration
        int numberOfDashes = (int) ((effectiveDuration.getSeconds() / context.getSeconds()) * numberOfIncrements);
        // Every span shows at least one dash, however short. If that overruns the width, the
        // trailing count goes negative and its loop adds nothing.
        if (numberOfDashes <= 0) {
            numberOfDashes = 1;
        }

        // Pad with blank walls and spaces
        final int numberOfTrailingSpaces = numberOfIncrements - numberOfLeadingSpaces - numberOfDashes;

        final StringBuilder visualStringBuilder = new StringBuilder(256);
        visualStringBuilder.append("|");

        for (int i = 0; i < numberOfLeadingSpaces; i++) {
            visualStringBuilder.append(" ");
        }

        for (int i = 0; i < numberOfDashes; i++) {
            visualStringBuilder.append("-");
        }

        for (int i = 0; i < numberOfTrailingSpaces; i++) {
            visualStringBuilder.append(" ");
        }

        visualStringBuilder.append("|");

        return visualStringBuilder.toString();
    }

}
