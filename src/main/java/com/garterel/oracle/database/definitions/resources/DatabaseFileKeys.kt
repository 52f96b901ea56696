/*
 * Declares file_name as the single key of the database file resource kind.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.DslList

internal object DatabaseFileKeys : Function1<DslList<String>, Unit> by fun DslList<String>.() {
    +"file_name"
}
