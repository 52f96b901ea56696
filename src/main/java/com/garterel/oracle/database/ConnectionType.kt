/*
 * Lists the two ways of naming the target database: by SID or by service name.
 */
package com.garterel.oracle.database

import com.vmware.kotluno.teaspoon.EnumItem

enum class ConnectionType : EnumItem {
    SID {
        override val label: String = "SID"
        override val type: String = label
        override val description: String? = null
    },
    ServiceName {
        override val label: String = "Service Name"
        // type copies label, so for this constant it is "Service Name", with a space.
        override val type: String = label
        override val description: String? = null
    }
}
