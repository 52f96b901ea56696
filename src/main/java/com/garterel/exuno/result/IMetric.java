package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoDataType;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.common.Nullable;

import java.util.Collection;
import java.util.Set;

/**
 * A value collected for a resource.
 */
public interface IMetric {

    String getType();

    String getTypeLabel();

    boolean isKey();

    boolean isProperty();

    /**
     * @return the value as a string, whatever the data type
     */
    String getStringValue();

    /**
     * @return the number given, or null for a metric that is not numeric
     */
    @Nullable Number getNumberValue();

    /**
     * @return the boolean given, or null for a metric that is not boolean
     */
    @Nullable Boolean getBooleanValue();

    ExUnoDataType getDataType();

    ExUnoUnit getUnits();

    Set<String> getTags();

    boolean hasTag(String tag);

    boolean hasAnyTag(Collection<String> tags);

    /**
     * Same text as toString, indented by spaces; ExUnoMetric.toString() calls this with 0.
     */
    String toString(int spaces);
}
