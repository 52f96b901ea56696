/*
 * Lists the truststore formats offered as enum items; each gives the same string as its label and
 * type, plus a longer description.
 */
package com.garterel.oracle.database

import com.vmware.kotluno.teaspoon.EnumItem

enum class TrustStoreType: EnumItem {
    /**
     * Java KeyStore
     */
    JKS {
        override val label = "JKS"
        override val description = "Java KeyStore"
        override val type = "JKS"
    },

    /**
     * Bouncy Castle FIPS KeyStore
     */
    BCFKS {
        override val label = "BCFKS"
        override val description = "Bouncy Castle FIPS KeyStore"
        override val type = "BCFKS"
    },
}
