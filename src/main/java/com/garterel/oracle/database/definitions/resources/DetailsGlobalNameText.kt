/*
 * Turns a configuration context into its global name as text, for DetailsGlobalNameSource.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object DetailsGlobalNameText: (OracleDbConfigurationContext) -> String {
    override fun invoke(context: OracleDbConfigurationContext): String {
        return context.globalName.toString()
    }
}
