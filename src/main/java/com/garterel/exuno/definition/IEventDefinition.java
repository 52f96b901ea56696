package com.garterel.exuno.definition;

import com.garterel.exuno.common.InvalidValueException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.result.ExUnoEvent;
import com.garterel.exuno.result.IResourceEvent;

import java.util.Map;

/**
 * Template for events. The toEvent overloads fill in the parts that change on each occurrence.
 */
public interface IEventDefinition
{
    /**
     * Leaves out severity and occurrence time. Throws InvalidValueException when the inputs cannot
     * form a valid event.
     */
    public ExUnoEvent toEvent(String detail) throws InvalidValueException;

    /**
     * The given severity is used for this single event. Compare with getSeverity, which belongs to
     * the definition.
     */
    public ExUnoEvent toEvent(IResourceEvent.Severity severity, String detail) throws InvalidValueException;

    /**
     * occurredAt is passed in as a String. A value that cannot be used makes this throw
     * InvalidValueException.
     */
    public ExUnoEvent toEvent(String occurredAt, String detail) throws InvalidValueException;

    /**
     * The fullest overload. It takes severity, occurrence time and detail together.
     */
    public ExUnoEvent toEvent(IResourceEvent.Severity severity, String occurredAt, String detail) throws InvalidValueException;

    /**
     * Returns the type of this IEventDefinition, such as LoginAttemptFailed
     *
     * @return The type of this IEventDefinition, such as LoginAttemptFailed
     */
    public String getType();

    /**
     * Returns the type label for the IEventDefinition, such as Login Attempt Failed
     *
     * @return The type label for the IEventDefinition, such as Login Attempt Failed
     */
    public String getTypeLabel();

    /**
     * Returns the metadata String for the given Key.
     *
     * The result will be null if there is no metadata
     * with the provided key or the value of the metadata
     * for the associated key is null.
     *
     * @param key
     * @return The metadata String or null if it doesn't exist
     */
    public @Nullable String getMetadata(String key);

    /**
     * Returns the metadata Map for this IEventDefinition.
     *
     * @return The metadata as a Map
     */
    public Map<String, String> getMetadataMap();

    /**
     * Returns whether this IEventDefinition has metadata with the given key.
     *
     * @param key Key to check for.
     * @return True if metadata with given key exists, false if it does not.
     */
    public boolean hasMetadata(String key);

    /**
     * Returns the Severity of this IEventDefinition
     *
     * @return The severity of this IEventDefinition
     */
    public IResourceEvent.Severity getSeverity();

    /**
     * Checks whether this IEventDefinition specifies a recommendation
     *
     * @return True if this IEventDefinition specifies a recommendation, false otherwise.
     */
    public boolean hasRecommendation();

    /**
     * Returns the recommendation for how to alleviate this IEventDefinition.
     *
     * The recommendation shall specify how a user may resolve or behave in the event of
     * this IEventDefinition.
     *
     * @return recommendation for how to alleviate this IEventDefinition.
     */
    public String getRecommendation();

    /**
     * Returns the String representation of this IEventDefinition
     *
     * @return The String representation of this IEventDefinition
     */
    public String toString();

    /**
     * Returns the String representation of the receiving IEventDefinition
     *
     * @param tabs Number of tabs to be prepended to all Metadata representations of receiving IEventDefinition elements
     * @return The String representation of the receiving IEventDefinition
     */
    public String toString(int tabs);
}
