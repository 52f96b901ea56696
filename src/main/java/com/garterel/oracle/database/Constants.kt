/*
 * Holds the SQL text sent to an Oracle instance to read its version, host names, global name and
 * database ID.
 */
package com.garterel.oracle.database

object Constants {
    /**
     * The backslash stops Kotlin from reading $instance as a string template, so the SQL receives
     * v$instance literally.
     */
    const val VERSION_QUERY = "SELECT VERSION FROM v\$instance"

    const val HOST_LIST_QUERY =
            "SELECT HOST_NAME " +
            "FROM gv\$instance " +
            "ORDER BY HOST_NAME"

    const val GLOBAL_NAME_QUERY =
            "SELECT GLOBAL_NAME " +
            "FROM global_name"

    const val DB_ID_QUERY =
            "SELECT DBID " +
            "FROM v\$database"
}
