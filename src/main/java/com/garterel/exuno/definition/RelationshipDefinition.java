/*
 * Describes a typed link between two resource types and turns pairs of resources into
 * relationships of that type. The constructor fixes both types and defaults to parent-child;
 * asCompanionship switches the type and withMetadata adds key-value pairs, each returning this for
 * chaining. toRelationship accepts the two resources in either order and reorders them so the
 * result has a resource of the first type first.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.common.InvalidValueException;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.result.ExUnoRelationship;
import com.garterel.exuno.result.IRelationship;
import com.garterel.exuno.result.IResource;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A {@link IRelationshipDefinition} maps to an {@link IRelationship} between two resource types.
 *
 */
public class RelationshipDefinition implements IRelationshipDefinition {

    private String resourceOneType;
    private String resourceTwoType;
    private IRelationship.Type type;
    /**
     * Keeps insertion order, so getMetadataMap iterates pairs in the order they were added;
     * putting an existing key replaces its value.
     */
    private LinkedHashMap<String, String> metadata;

    public RelationshipDefinition(String parentResourceType,
                                  String childResourceType) {
        if (parentResourceType == null
                || childResourceType == null) {
            throw new IllegalArgumentException("Constructor must not include any null parameters.");
        }

        this.resourceOneType = parentResourceType;
        this.resourceTwoType = childResourceType;
        this.type = IRelationship.Type.PARENT_CHILD;
        this.metadata = new LinkedHashMap<>();
    }

    /**
     * Defines the relationship as a companion relationship.
     *
     * @return The {@link RelationshipDefinition} for builder pattern usage.
     */
    public RelationshipDefinition asCompanionship() {
        type = IRelationship.Type.COMPANIONS;

        return this;
    }

    /**
     * Appends a metadata pair to the definition.
     *
     * @param key the key to set a metadata value for.
     * @param value the corresponding metadata value
     * @return This for builder pattern usage.
     */
    public RelationshipDefinition withMetadata(String key, String value) {
        metadata.put(key, value);

        return this;
    }

    /**
     * Adds more metadata pairs to the definition.
     *
     * @param map a map of metadata pairs; ignored if null.
     * @return This for builder pattern usage.
     */
    public RelationshipDefinition withMetadata(Map<String, String> map) {
        if (map != null) {
            // Keys already present are overwritten by the values in the given map.
            metadata.putAll(map);
        }

        return this;
    }

    @Override
    public ExUnoRelationship toRelationship(IResource resourceOne, IResource resourceTwo) throws InvalidValueException {
        if (resourceOne == null) {
            throw new InvalidValueException("Resource one is null.");
        }

        if (resourceTwo == null) {
            throw new InvalidValueException("Resource two is null.");
        }

        // Resources are matched by type in either order. With a definition of (host, vm), passing
        // (host, vm) builds the relationship as given, while passing (vm, host) reaches the second
        // branch and swaps them so host still comes first. If a resource's type fits neither slot,
        // InvalidValueException names that type.
        if (resourceOne.getType().equals(resourceOneType)) {
            if (resourceTwo.getType().equals(resourceTwoType)) {
                return new ExUnoRelationship(type, resourceOne, resourceTwo);
            } else {
                throw new InvalidValueException("Resource type '" + resourceTwo.getType() +
                        "' is not part of this relationship definition.");
            }
        } else if (resourceOne.getType().equals(resourceTwoType)) {
            if (resourceTwo.getType().equals(resourceOneType)) {
                return new ExUnoRelationship(type, resourceTwo, resourceOne);
            } else {
                throw new InvalidValueException("Resource type '" + resourceTwo.getType() +
                        "' is not part of this relationship definition.");
            }
        } else {
            throw new InvalidValueException("Resource type '" + resourceOne.getType() +
                    "' is not part of this relationship definition.");
        }
    }

    @Override
    public String getResourceOneType() {
        return resourceOneType;
    }

    @Override
    public String getResourceTwoType() {
        return resourceTwoType;
    }

    @Override
    public IRelationship.Type getType() {
        return type;
    }

    @Override
    public @Nullable String getMetadata(String key) {
        return metadata.get(key);
    }

    @Override
    public Map<String, String> getMetadataMap() {
        // Returns the internal map itself, so changes made through it change this definition's
        // metadata.
        return metadata;
    }

    @Override
    public boolean hasMetadata(String key) {
        // A key that was put with a null value counts as absent, the same as a key never set.
        return metadata.get(key) != null;
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(int spaces) {
        final String indent = IndentKt.indent(spaces);
        final StringBuilder relationshipString = new StringBuilder(indent)
            .append(type).append(" Relationship");

        // Only parent-child and companion types get body lines; for any other type the output is
        // the header line alone. Body lines are indented by two spaces, the indent, then two more
        // spaces.
        if (type.equals(IRelationship.Type.PARENT_CHILD)) {
            relationshipString.append("\n  ").append(indent).append("  Parent: ")
                    .append(resourceOneType);
            relationshipString.append("\n  ").append(indent).append("  Child:  ")
                    .append(resourceTwoType);
        } else if (type.equals(IRelationship.Type.COMPANIONS)) {
            relationshipString.append("\n  ").append(indent).append("  ").append(resourceOneType);
            relationshipString.append("\n  ").append(indent).append("  ").append(resourceTwoType);
        }


        return relationshipString.toString();
    }

}
