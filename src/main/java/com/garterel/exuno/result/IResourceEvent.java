package com.garterel.exuno.result;

import java.util.Date;

/**
 * An event raised on a resource.
 */
public interface IResourceEvent {

    /**
     * Event severities, from the most severe (FATAL) to the least (DEBUG).
     */
    enum Severity {
        FATAL,
        CRITICAL,
        SERIOUS,
        WARNING,
        INFO,
        DEBUG;

        /**
         * Lower ordinal means more severe, so the declaration order from FATAL to DEBUG drives
         * both checks. Equal severities give false in both.
         */
        public boolean isLessSevere(Severity other) {
            return ordinal() > other.ordinal();
        }

        public boolean isMoreSevere(Severity other) {
            return ordinal() < other.ordinal();
        }
    }

    String getType();

    String getTypeLabel();

    String getMessage();

    boolean hasRecommendation();

    String getRecommendation();

    Severity getSeverity();

    Date getTimestamp();

    String toString(int spaces);

    boolean equals(IResourceEvent other);
}
