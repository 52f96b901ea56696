package com.garterel.exuno.definition;

import com.garterel.exuno.common.InvalidValueException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.result.ExUnoRelationship;
import com.garterel.exuno.result.IRelationship;
import com.garterel.exuno.result.IResource;

import java.util.Map;

/**
 * Pairs two resource types under one relationship type. toRelationship needs the two actual
 * resources, given as the "from" and "to" nodes.
 */
public interface IRelationshipDefinition
{
    /**
     * Returns the type of this IRelationshipDefinition
     *
     * @return The type of this IRelationshipDefinition
     */
    public IRelationship.Type getType();

    /**
     * Returns the type of the first resource in this IRelationshipDefinition
     *
     * @return The type of the first resource in this IRelationshipDefinition
     */
    public String getResourceOneType();

    /**
     * Returns the type of the second resource in this IRelationshipDefinition
     *
     * @return The type of the second resource in this IRelationshipDefinition
     */
    public String getResourceTwoType();

    /**
     * Gets the metadata String for the given Key.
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
     * Retrieves the metadata Map for the receiving IRelationshipDefinition
     *
     * @return The metadata Map for the receiving IRelationshipDefinition
     */
    public Map<String, String> getMetadataMap();

    /**
     * Returns whether this IRelationshipDefinition has metadata with the given key
     *
     * @param key Key to check for
     * @return True if metadata with given key exists, false if it does not
     */
    public boolean hasMetadata(String key);

    /**
     * Returns the String representation of the IRelationshipDefinition
     *
     * @return The String representation of the IRelationshipDefinition
     */
    public String toString();

    /**
     * Returns a String representation of this IRelationshipDefinition
     *
     * @param tabs Number of tabs to prepend to each line of output
     * @return A String representation of this IRelationshipDefinition
     */
    public String toString(int tabs);

    /**
     * Returns a new IRelationship with fields populated from the fields of this IRelationshipDefinition
     *
     * @param fromResource The IResource instance that is the "from" node in this new relationship.
     * @param toResource The IResource instance that is the "to" node in this new relationship.
     * @return a new IRelationship with fields populated from the fields of this IRelationshipDefinition
     */
    ExUnoRelationship toRelationship(IResource fromResource, IResource toResource) throws InvalidValueException;
}
