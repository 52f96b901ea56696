package com.garterel.oracle.database.definitions

/**
 * The Oracle Database metric categories, as passed to `category(...)` next to the shared `ExUnoCategory` ones.
 */
object Category {
    /**
     * The values are plain strings, so nothing checks them against other category names.
     */
    const val ACTIVITY = "Activity"
    const val GENERAL = "General"
    const val DISK_IO = "Disk I/O"
    const val SESSION = "Session"
    const val SHARED_MEMORY = "Shared Memory"
    const val LATCH = "Latch"
    const val UNDO = "Undo"
}
