/*
 * Shared string keys and values for the core module, held as compile-time constants in one object.
 */
package com.garterel.jdbc.core

/**
 * Constants for core module.
 */
object JdbcConstants {
    const val ERROR_KEY = "__ERROR__"
    const val COLLECT_EVENTS = "collect_events"
    const val CONNECTION_POOL_SIZE = "connection_pool_size"
    const val VMWARE_QUERY_PREFIX = "VMware"
    const val VMWARE_QUERY_COMMENT = "/* $VMWARE_QUERY_PREFIX */"
    const val METRIC_IS_NAME_METADATA_KEY = "metric_used_for_name"
    /**
     * Java code sees this as a static getter named RETRIABLE_EXCEPTIONS.
     */
    @JvmStatic
    @get:JvmName("RETRIABLE_EXCEPTIONS")
    val RETRIABLE_EXCEPTIONS = arrayOf("Network error IOException: null")
}
