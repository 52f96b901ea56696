/*
 * Puts METRIC_TYPE_INSTANCE_ID, the name of the ID metric in both instance queries, into the key
 * list by unary plus.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.DslList

internal object InstanceKeys : (DslList<String>) -> Unit {
    override fun invoke(keys: DslList<String>) {
        with(keys) {
            +METRIC_TYPE_INSTANCE_ID
        }
    }
}
