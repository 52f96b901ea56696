package com.garterel.exuno.common

import java.util.SortedMap

private const val ID_FORMAT_IS_INTERNAL =
        "The format of Ex Uno resource IDs is standardized and its implementation details should not be of interest to consumers"

/**
 * A utility class to create consistent and unique IDs for resources.
 *
 * This class can be used to easily create a consistent ID for a given type of resource.
 * Add the type of resource, along with any optional key metrics used to
 * differentiate resources with the same type. For example, if having an ID for a database catalog,
 * one might construct a Resource ID for a database catalog named "testing" like so:
 *
 *     ResourceIdBuilder("Database | Catalog", "Catalog Name", "testing").build();
 *     Database | Catalog | Catalog Name => testing
 *
 * If composing a resource ID pertaining to a fully qualified name, one could do so like this:
 *
 *     val builder = ResourceIdBuilder("Database | Stored Procedure")
 *     builder.addKeyMetric("Database Name","testing_db")
 *     builder.addKeyMetric("Schema Name", "TROOP_ALPHA")
 *     builder.addKeyMetric("Stored Procedure", "DebugCallRater")
 *     val resourceId = builder.build()
 *     Database | Stored Procedure | Database Name => testing_db | Schema Name => TROOP_ALPHA | Stored Procedure => DebugCallRater
 *
 */
open class ResourceIdBuilder {
    private var includeMetricType = true
    private var includeMetricValue = true
    private val resourceType: String
    /**
     * Sorted by metric type, so the ID does not depend on the order in which metrics are added.
     */
    private val keyMetrics: SortedMap<String, String>

    constructor(resourceType: String?) {
        requireNotNull(resourceType) { "Resource Type may not be null"}

        this.resourceType = resourceType
        keyMetrics = sortedMapOf<String, String>()
    }

    constructor(resourceType: String?, metricType: String?, metricValue: String?) : this(resourceType) {
        addKeyMetric(metricType, metricValue)
    }

    /**
     * A metric whose type or value is null is silently ignored. A repeated type replaces the
     * earlier value.
     */
    open fun addKeyMetric(metricType: String?, metricValue: String?) {
        if ((metricType != null) && (metricValue != null)) {
            keyMetrics.put(metricType, metricValue)
        }
    }

    @Suppress("DEPRECATION")
    open fun build(): String {
        val id = StringBuilder(resourceType)
        // With both include flags false, the ID is only the resource type. With only types
        // included, ("Catalog Name", "testing") adds " | Catalog Name".
        for ((metricType, metricValue) in keyMetrics) {
            if (includeMetricType && includeMetricValue) {
                id.append(delimiter)
                id.append(metricType)
                id.append(pointer)
                id.append(metricValue)
            } else if (includeMetricType) {
                id.append(delimiter)
                id.append(metricType)
            } else if (includeMetricValue) {
                id.append(delimiter)
                id.append(metricValue)
            }
        }

        return id.toString()
    }

    /**
     * The JVM names avoid clashing with the explicit getDelimiter and setDelimiter methods below.
     */
    @Deprecated(ID_FORMAT_IS_INTERNAL)
    @get:JvmName("getDelimiterProperty")
    @set:JvmName("setDelimiterProperty")
    var delimiter: String = " | "
    @Suppress("DEPRECATION")
    @Deprecated(ID_FORMAT_IS_INTERNAL)
    open fun getDelimiter(): String {
        return delimiter
    }
    @Suppress("DEPRECATION")
    @Deprecated(ID_FORMAT_IS_INTERNAL)
    open fun setDelimiter(delimiter: String?) {
        // Null is ignored and the current delimiter is kept.
        if (delimiter != null) this.delimiter = delimiter
    }

    @Deprecated(ID_FORMAT_IS_INTERNAL)
    @get:JvmName("getPointerProperty")
    @set:JvmName("setPointerProperty")
    var pointer: String = " => "
    @Suppress("DEPRECATION")
    @Deprecated(ID_FORMAT_IS_INTERNAL)
    open fun getPointer(): String {
        return pointer
    }
    @Suppress("DEPRECATION")
    @Deprecated(ID_FORMAT_IS_INTERNAL)
    open fun setPointer(pointer: String?) {
        // Null is ignored and the current pointer is kept.
        if (pointer != null) this.pointer = pointer
    }

    @Deprecated(ID_FORMAT_IS_INTERNAL)
    open fun setIncludeMetricType(includeMetricType: Boolean) {
        this.includeMetricType = includeMetricType
    }

    @Deprecated(ID_FORMAT_IS_INTERNAL)
    open fun setIncludeMetricValue(includeMetricValue: Boolean) {
        this.includeMetricValue = includeMetricValue
    }
}
