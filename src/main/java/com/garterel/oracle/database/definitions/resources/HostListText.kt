/*
 * Renders the context's hostList with toString, so the text format depends on hostList's own type.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object HostListText : (OracleDbConfigurationContext)-> String {
    override fun invoke(context: OracleDbConfigurationContext): String {
        return context.hostList.toString()
    }
}
