/*
 * Lists global_name and database_id, in that order, as the keys that DatabaseResourceKind passes
 * to keys().
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.DslList

// Keys identifying a database resource.
internal object DatabaseResourceKeys : (DslList<String>) -> Unit {
    override fun invoke(keys: DslList<String>) {
        with(keys) {
            +"global_name"
            +"database_id"
        }
    }
}
