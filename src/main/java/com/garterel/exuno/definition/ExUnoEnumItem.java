package com.garterel.exuno.definition;

import com.garterel.exuno.common.IndentKt;
import com.garterel.exuno.common.Nullable;

/**
 * This class holds some basic information about an enumerated type. Each Type will have:
 * <ul>
 * <li>type - A code-friendly token.</li>
 * <li>label - The user friendly label.</li>
 * <li>description - Optional description of what this enumerated type means.</li>
 * </ul>
 */
class ExUnoEnumItem implements IExUnoEnumItem {

    /**
     * type is the identity key: equals and hashCode use only it, so items with the same type but
     * different labels or descriptions are equal.
     */
    private String type;
    private String label;
    private String description;

    /**
     * Construct a type with just a type token and a label (no description).
     *
     * @param name  type token
     * @param label display label
     */
    public ExUnoEnumItem(String name, String label) {
        this.type = name;
        this.label = label;
    }

    /**
     * Construct a type with a type token, a label, and a description.
     * A null or blank description is ignored.
     *
     * @param name        type token
     * @param label       display label
     * @param description Description of the type (what it means).
     */
    public ExUnoEnumItem(String name, String label, String description) {
        this(name, label);
        // A blank description stays null, so getDescription never returns an empty or
        // whitespace-only string.
        if ((description != null) && (!description.trim().isEmpty())) {
            this.description = description;
        }
    }

    /**
     * Retrieve the type string.
     *
     * @return type string
     */
    @Override
    public String getType() {
        return type;
    }

    /**
     * Retrieve the display label.
     *
     * @return label
     */
    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Does this enum item have a description?
     *
     * @return true if it has a description.
     */
    @Override
    public boolean hasDescription() {
        return ((description != null) && (!description.trim().isEmpty()));
    }

    /**
     * Retrieves the optional description.
     *
     * @return description (or null)
     */
    @Override
    @Nullable
    public String getDescription() {
        return description;
    }

    /**
     * Compare two ExUnoEnumItem objects for equality.
     *
     * @param obj Object to check
     * @return true if obj is an ExUnoEnumItem with the same type
     */
    @Override
    public boolean equals(Object obj) {
        // Preliminary matching for different objects and null
        if (!(obj instanceof ExUnoEnumItem))
            return false;
        // instanceof rejects null and accepts subclasses. A null type on either item makes this
        // call throw.
        return ((ExUnoEnumItem) obj).getType().equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    /**
     * String summarizing the type, its label and its description if present.
     *
     * @return A printable description of the object.
     */
    @Override
    public String toString() {
        // Same as toString(0), with no indent.
        return toString(0);
    }

    /**
     * Returns a formatted string with a leading indent.
     *
     * @param spaces - the number of spaces to indent each line.
     * @return formatted string.
     */
    @Override
    public String toString(int spaces) {
        String indent = IndentKt.indent(spaces);
        StringBuilder item = new StringBuilder();
        // Each label is padded to 13 characters so the values line up. With spaces 2 the output is
        // "  Type:        t\n  Label:       l", with no trailing newline.
        item.append(indent)
                .append("Type:        ")
                .append(type)
                .append("\n")
                .append(indent)
                .append("Label:       ")
                .append(label);
        if (hasDescription()) {
            item.append("\n")
                    .append(indent)
                    .append("Description: ")
                    .append(description);
        }
        return item.toString();
    }
}
