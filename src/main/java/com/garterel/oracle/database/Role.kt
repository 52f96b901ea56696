/*
 * Enumerates the SYSDBA, SYSOPER and Normal roles as EnumItem entries whose label and type repeat
 * the role name, with description left null.
 */
package com.garterel.oracle.database

import com.vmware.kotluno.teaspoon.EnumItem

enum class Role : EnumItem {

    SYSDBA {
        override val label = "SYSDBA"
        override val type = "SYSDBA"
        override val description: String? = null
    },
    SYSOPER {
        override val label = "SYSOPER"
        override val type = "SYSOPER"
        override val description: String? = null
    },
    Normal {
        override val label = "Normal"
        override val type = "Normal"
        override val description: String? = null
    };
}
