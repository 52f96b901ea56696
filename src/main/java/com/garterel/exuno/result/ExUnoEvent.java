/*
 * Records an event seen on a resource, with a type, a label, a message, a severity, a
 * recommendation and a timestamp. The constructors chain back to the three-argument one, which
 * checks the required strings and sets the defaults. Longer constructors then override those
 * defaults with the values they are given. The as* and with* methods change this same instance and
 * return it, so calls can be chained. Equality and hashCode compare type, label, severity, message
 * and recommendation, but not the timestamp.
 */
package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoDate;
import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.logging.ExUnoLogger;

import java.util.Date;
import java.util.Objects;

public class ExUnoEvent implements IResourceEvent {

    private String type;
    private String typeLabel;
    private String message;
    private String recommendation;
    private Severity severity;
    private Date timestamp;

    public ExUnoEvent(String type, String typeLabel, String message) {
        // Validation
        if ((type == null) || (typeLabel == null) || (message == null)) {
            // type, typeLabel and message must be present, since equals calls equals on each of
            // them without a null check.
            throw new IllegalArgumentException("Constructor must include a type, typeLabel, and message.");
        }
        // Assignment
        this.type = type;
        this.typeLabel = typeLabel;
        // The defaults are INFO severity, the placeholder recommendation, and the time of
        // construction as the timestamp.
        this.severity = Severity.INFO;
        this.message = message;
        this.recommendation = "No Recommendation";
        this.timestamp = new Date();
    }

    public ExUnoEvent(String type, String typeLabel, Severity severity, String message) {
        this(type, typeLabel, message);
        // A null severity keeps the INFO default instead of clearing it.
        if (severity != null) {
            this.severity = severity;
        }
    }

    public ExUnoEvent(String type, String typeLabel, Severity severity, String message, Date timestamp) {
        this(type, typeLabel, severity, message);
        if (timestamp != null) {
            // Keeps its own copy of the caller's Date, so later changes to that Date do not move
            // this event's time.
            this.timestamp = new Date(timestamp.getTime());
        }
    }

    public ExUnoEvent(String type, String typeLabel, Severity severity, String message, String recommendation) {
        this(type, typeLabel, severity, message);
        // The placeholder text leaves the default in place. Any other value, even an empty one,
        // replaces it.
        if (recommendation.equals("No Recommendation") == false) {
            this.recommendation = recommendation;
        }
    }

    public ExUnoEvent(String type, String typeLabel, Severity severity, String message, String recommendation, Date timestamp) {
        this(type, typeLabel, severity, message, recommendation);
        if (timestamp != null) {
            this.timestamp = new Date(timestamp.getTime());
        }
    }

    public ExUnoEvent(IResourceEvent event) {
        if (event == null) {
            throw new IllegalArgumentException("Constructor must not include any null parameters.");
        }

        this.type = event.getType();
        this.typeLabel = event.getTypeLabel();
        this.severity = event.getSeverity();
        this.message = event.getMessage();
        this.recommendation = event.getRecommendation();
        // Takes the timestamp that the source returns. From another ExUnoEvent that is already a
        // copy, because getTimestamp copies.
        this.timestamp = event.getTimestamp();
    }

    /**
     * Each as* method overwrites the severity on this instance and returns it, so calls chain, for
     * example new ExUnoEvent(...).asWarning().withRecommendation(text).
     */
    public ExUnoEvent asFatal() {
        this.severity = Severity.FATAL;
        return this;
    }

    public ExUnoEvent asCritical() {
        this.severity = Severity.CRITICAL;
        return this;
    }

    public ExUnoEvent asSerious() {
        this.severity = Severity.SERIOUS;
        return this;
    }

    public ExUnoEvent asWarning() {
        this.severity = Severity.WARNING;
        return this;
    }

    public ExUnoEvent asInfo() {
        this.severity = Severity.INFO;
        return this;
    }

    public ExUnoEvent asDebug() {
        this.severity = Severity.DEBUG;
        return this;
    }

    public ExUnoEvent withTimestamp(Date timestamp) {
        if (timestamp != null) {
            this.timestamp = new Date(timestamp.getTime());
        }

        return this;
    }

    public ExUnoEvent withRecommendation(String recommendation) {
        // Null or whitespace-only input is ignored, so this method can set a recommendation but
        // not clear one.
        if ((recommendation != null) && (recommendation.trim().isEmpty() == false)) {
            this.recommendation = recommendation;
        }

        return this;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public String getTypeLabel() {
        return this.typeLabel;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public boolean hasRecommendation() {
        // A recommendation counts as real only if it is not blank and not the "No Recommendation"
        // placeholder.
        return this.recommendation != null && !this.recommendation.trim().isEmpty() && !this.recommendation.equals("No Recommendation");
    }

    @Override
    public String getRecommendation() {
        return this.recommendation;
    }

    @Override
    public Severity getSeverity() {
        return this.severity;
    }

    public void setSeverity(Severity severity) {
        if (severity != null) {
            this.severity = severity;
        }
    }

    @Override
    public Date getTimestamp() {
        // Returns a copy, so a caller that changes the result does not change this event.
        return new Date(this.timestamp.getTime());
    }

    public void setTimestamp(Date timestamp) {
        // Unlike withTimestamp, this stores the caller's Date itself, so later changes to that
        // Date show up here.
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(int spaces) {
        final String indent = IndentKt.indent(spaces);

        final StringBuilder eventString = new StringBuilder(256);

        // Same layout as ExUnoError: the label heads the block, and each field line sits two
        // spaces deeper.
        eventString.append(indent).append(this.typeLabel);
        eventString.append("\n").append(indent).append("  Type:             ").append(this.type);
        eventString.append("\n").append(indent).append("  Message:          ").append(this.message);
        if (this.hasRecommendation()) {
            eventString.append("\n").append(indent).append("  Recommendation:   ").append(this.recommendation);
        }
        eventString.append("\n").append(indent).append("  Severity:         ").append(this.severity);
        eventString.append("\n").append(indent).append("  Timestamp:        ").append(ExUnoDate.getTimestamp(timestamp));

        return eventString.toString();
    }

    @Override
    public boolean equals(IResourceEvent other) {
        if (this.type.equals(other.getType()) == false) {
            ExUnoLogger.trace("Other Event has different type: ", other.getType());
            return false;
        }
        if (this.typeLabel.equals(other.getTypeLabel()) == false) {
            ExUnoLogger.trace("Other Event has different type label: ", other.getTypeLabel());
            return false;
        }
        if (this.severity != other.getSeverity()) {
            ExUnoLogger.trace("Other Event has different severity: ", other.getSeverity());
            return false;
        }
        if (this.message.equals(other.getMessage()) == false) {
            ExUnoLogger.trace("Other Event has different message: ", other.getMessage());
            return false;
        }
        if (this.recommendation.equals(other.getRecommendation()) == false) {
            ExUnoLogger.trace("Other Event has different recommendation: ", other.getRecommendation());
            return false;
        }

        ExUnoLogger.trace("Events are the same!");
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any IResourceEvent is compared field by field through the typed overload. Every other
        // type is unequal.
        if (other instanceof IResourceEvent) {
            return this.equals((IResourceEvent) other);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal events, even with different
        // timestamps, give the same hash.
        return Objects.hash(this.type, this.typeLabel, this.severity, this.message, this.recommendation);
    }

}
