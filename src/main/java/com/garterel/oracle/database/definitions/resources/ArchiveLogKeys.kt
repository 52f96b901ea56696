/*
 * Lists the three keys that together identify one archive log: the record, instance and
 * destination IDs.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.DslList

internal object ArchiveLogKeys : (DslList<String>) -> Unit {
    override fun invoke(keys: DslList<String>) {
        with(keys) {
            +"record_id"
            +METRIC_TYPE_INSTANCE_ID
            +"destination_id"
        }
    }
}
