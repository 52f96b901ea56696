/*
 * Describes an event type (type, label, default severity, recommendation and metadata), configured
 * by chained calls, and builds ExUnoEvent instances from it. Severity starts as INFO, and each as
 * method overwrites it, so the last one called wins. The four toEvent overloads differ only in
 * whether severity and recommendation come from the definition or from the caller. Each overload
 * turns an IllegalArgumentException from the ExUnoEvent constructor into a checked
 * InvalidValueException.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.common.InvalidValueException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoEvent;
import com.garterel.exuno.result.IResourceEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventDefinition implements IEventDefinition {

    private String type;
    private String typeLabel;
    /**
     * Starts as INFO; for example, asFatal().asDebug() leaves DEBUG.
     */
    private IResourceEvent.Severity severity;
    /**
     * Placeholder that hasRecommendation reports as absent until withRecommendation supplies real
     * text.
     */
    private String recommendation;
    /**
     * Kept in insertion order and held only on the definition; none of the toEvent overloads hands
     * this map to the events they build.
     */
    private LinkedHashMap<String, String> metadata;

    public EventDefinition(String type, String typeLabel) {
        this.type = type;
        this.typeLabel = typeLabel;
        this.severity = IResourceEvent.Severity.INFO;
        this.recommendation = "No Recommendation";
        this.metadata = new LinkedHashMap<String, String>();
    }

    public EventDefinition asFatal() {
        this.severity = IResourceEvent.Severity.FATAL;
        return this;
    }

    public EventDefinition asCritical() {
        this.severity = IResourceEvent.Severity.CRITICAL;
        return this;
    }

    public EventDefinition asSerious() {
        this.severity = IResourceEvent.Severity.SERIOUS;
        return this;
    }

    public EventDefinition asInfo() {
        this.severity = IResourceEvent.Severity.INFO;
        return this;
    }

    public EventDefinition asWarning() {
        this.severity = IResourceEvent.Severity.WARNING;
        return this;
    }

    public EventDefinition asDebug() {
        this.severity = IResourceEvent.Severity.DEBUG;
        return this;
    }

    public EventDefinition withRecommendation(String recommendation) {
        // A null or whitespace-only recommendation is ignored, and the previous text is kept.
        if (recommendation != null && !recommendation.trim().isEmpty()) {
            this.recommendation = recommendation;
        }
        return this;
    }

    /**
     * Add the key and value as metadata for the event.
     */
    public EventDefinition withMetadata(String key, String value) {
        // A null value is stored, and hasMetadata then reports false for that key.
        this.metadata.put(key, value);

        return this;
    }

    /**
     * Add the entries in the map as metadata for the event.
     */
    public EventDefinition withMetadata(Map<String, String> map) {

        // A null map leaves the metadata unchanged.
        if (map != null) {
            this.metadata.putAll(map);
        }
        return this;
    }

    @Override
    public ExUnoEvent toEvent(String message) throws InvalidValueException {

        try {
            // Uses the stored severity and recommendation. The constructor's
            // IllegalArgumentException is rethrown as a checked exception, so callers handle a
            // single declared type.
            ExUnoEvent event = new ExUnoEvent(getType(), getTypeLabel(), getSeverity(),
                    message, getRecommendation(), null);

            return event;
        }
        catch (IllegalArgumentException ex) {
            throw new InvalidValueException(ex);
        }
    }

    @Override
    public ExUnoEvent toEvent(IResourceEvent.Severity severity, String message) throws InvalidValueException {

        try {
            // The severity argument applies to this event only; the definition's stored severity
            // is unchanged.
            ExUnoEvent event = new ExUnoEvent(getType(), getTypeLabel(), severity,
                    message, getRecommendation(), null);

            return event;
        }
        catch (IllegalArgumentException ex) {
            throw new InvalidValueException(ex);
        }
    }

    @Override
    public ExUnoEvent toEvent(String message, String recommendation) throws InvalidValueException {

        try {
            // The caller's recommendation is passed as given, even null or blank, so it skips the
            // filtering done by withRecommendation.
            ExUnoEvent event = new ExUnoEvent(getType(), getTypeLabel(), getSeverity(),
                    message, recommendation, null);

            return event;
        }
        catch (IllegalArgumentException ex) {
            throw new InvalidValueException(ex);
        }

    }

    @Override
    public ExUnoEvent toEvent(IResourceEvent.Severity severity, String message, String recommendation) throws InvalidValueException {

        try {
            // Both severity and recommendation come from the caller, and nothing stored on the
            // definition is used except type and label.
            ExUnoEvent event = new ExUnoEvent(getType(), getTypeLabel(), severity,
                    message, recommendation, null);

            return event;
        }
        catch (IllegalArgumentException ex) {
            throw new InvalidValueException(ex);
        }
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
    public IResourceEvent.Severity getSeverity() {
        return this.severity;
    }

    @Override
    public boolean hasRecommendation() {
        // Whitespace-only text and the constructor's placeholder both count as no recommendation.
        if (this.recommendation != null && !this.recommendation.trim().isEmpty() && !this.recommendation.equals("No Recommendation")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getRecommendation() {
        return this.recommendation;
    }

    @Override
    @Nullable
    public String getMetadata(String key) {
        return this.metadata.get(key);
    }

    /**
     * Returns the internal representation of the metadata
     */
    @Override
    public Map<String, String> getMetadataMap() {
        // The live map is returned, so changes the caller makes alter this definition.
        return this.metadata;
    }

    @Override
    public boolean hasMetadata(String key) {
        return this.metadata.get(key) != null;
    }

    @Override
    public String toString() {
        return this.toString(0);
    }

    @Override
    public String toString(int spaces) {
        ExUnoLogger.trace("Stringifying ResourceEvent");

        String indent = IndentKt.indent(spaces);
        // Only the label and type are printed; severity, recommendation and metadata are left out.
        StringBuilder eventString = new StringBuilder(indent).append(this.typeLabel);

        eventString .append("\n").append(indent).append("  Type:      ").append(this.type);

        return eventString.toString();
    }

}
