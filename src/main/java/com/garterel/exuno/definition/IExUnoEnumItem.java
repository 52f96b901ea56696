package com.garterel.exuno.definition;

import com.garterel.exuno.common.Nullable;

/**
 *
 * An enum item for use with Enum-type IProperty and IMetric
 * used for restricting the input values and displaying looked-up UI values
 *
 * EX: The type // label for each item may be "US West" while the type // description may be
 * "us-west-2". The receiving EU should this this item for shared values but since the E&U
 * presents the metrics in a UI, we would want it to display as the label and describe how
 * the value is looked up using the description, if needed
 *
 *
 */
public interface IExUnoEnumItem
{
    /**
     * Returns the type of this IExUnoEnumItem
     *
     * @return The type of this IExUnoEnumItem
     */
    public String getType();

    /**
     * Returns the label of this IExUnoEnumItem
     *
     * @return The label of this IExUnoEnumItem
     */
    public String getLabel();

    /**
     * Returns whether this IExUnoEnumItem contains a description
     *
     * @return True if this IExUnoEnumItem has a description, false otherwise
     */
    public boolean hasDescription();

    /**
     * Returns the String description of this IExUnoEnumItem
     *
     * @return The String description of this IExUnoEnumItem
     */
    public @Nullable String getDescription();

    /**
     * Returns a String representation of this IExUnoEnumItem
     *
     * @param tabs Number of tabs to prepend to output
     * @return A String representation of this IExUnoEnumItem
     */
    public String toString(int tabs);
}
