/*
 * Defines the three SSL modes an ssl_config enum parameter can take and reads the chosen one from
 * connection info.
 */
package com.vmware.kotluno.teaspoon

import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.request.ConnectionInfo

/**
 * Each constant fixes useSsl and verify; verify is true only where useSsl is too, and type doubles
 * as the stored parameter value.
 */
enum class SslConfig : EnumItem {
    NoSsl {
        override val useSsl = false
        override val verify = false

        override val type = "No SSL"
        override val label = "No SSL"
        override val description: String? = null
    },
    NoVerify {
        override val useSsl = true
        override val verify = false

        override val type = "No Verify"
        override val label = "No Verify"
        override val description: String? = null
    },
    Verify {
        override val useSsl = true
        override val verify = true

        override val type = "Verify"
        override val label = "Verify"
        override val description: String? = null
    };

    abstract val useSsl: Boolean
    abstract val verify: Boolean
}

/*------------------------------------------------------------*/
/*----------ssl_config parameter extension----------------------*/
/*------------------------------------------------------------*/

val ConnectionInfo.sslConfig: SslConfig
    /**
     * Throws ExUnoException when ssl_config is absent or matches none of the three types.
     */
    @Throws(ExUnoException::class)
    get() = getEnumValue("ssl_config")
