/*
 * Holds fixed identifier and label strings for global name and database ID.
 */
package com.garterel.oracle.database

object METRIC_CONST {

    const val GLOBAL_NAME_ID = "global_name"
    const val GLOBAL_NAME_LABEL = "Global Name"
    const val DB_ID = "database_id"
    const val DB_NAME = "Database ID"

}
