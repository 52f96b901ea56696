/*
 * Lists the three metric ids that together identify an ASM disk; each matches an id registered in
 * AsmDiskResourceKind.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.DslList

// Key columns identifying an ASM disk
internal object AsmDiskKeys : (DslList<String>) -> Unit {

    override fun invoke(keys: DslList<String>) {
        with(keys) {
            + METRIC_TYPE_INSTANCE_ID
            + "group_number"
            + "disk_number"
        }
    }
}
