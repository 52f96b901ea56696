/*
 * Adds service_name, through the list DSL's unary plus, as the only key column of the service
 * resource kind.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.DslList

internal object ServiceKeys : (DslList<String>) -> Unit {
    override fun invoke(keys: DslList<String>) {
        with(keys) { +"service_name" }
    }
}
