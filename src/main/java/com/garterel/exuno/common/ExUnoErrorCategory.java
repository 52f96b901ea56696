package com.garterel.exuno.common;

/**
 * The area an error belongs to.
 */
public enum ExUnoErrorCategory {
    UNDEFINED,
    COLLECTION_ISSUES,
    CONFIGURATION,
    PERMISSIONS,
    AUTHENTICATION
}
