/*
 * Fills a static source by handing its builder DetailsGlobalNameText, so the text is derived from
 * the configuration context.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.StaticSourceBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object DetailsGlobalNameSource : (StaticSourceBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(staticSource: StaticSourceBuilder<OracleDbConfigurationContext>) {
        with(staticSource) {
            // The function object is passed, not its result.
            text(DetailsGlobalNameText)
        }
    }
}
