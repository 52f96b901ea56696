/*
 * Gives the static source builder HostListText as its text function, so the value is derived from
 * the configuration context.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.StaticSourceBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object HostListStaticSource : (StaticSourceBuilder<OracleDbConfigurationContext>)->Unit{
    override fun invoke(staticSourceBuilder: StaticSourceBuilder<OracleDbConfigurationContext>) {
        staticSourceBuilder.text(HostListText)
    }
}
