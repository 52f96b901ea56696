package com.garterel.oracle.database

/**
 * The severity a [ConstructedListErrorDefinition] is given.
 */
internal enum class ListErrorSeverity {
    Standard,
    Critical
}
