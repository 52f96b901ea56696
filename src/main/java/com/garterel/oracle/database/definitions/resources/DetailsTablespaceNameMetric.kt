/*
 * Configures the string property metric read from TABLESPACE_NAME and flags it, through metadata,
 * as the metric used for naming.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object DetailsTablespaceNameMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {
            dataType(ExUnoDataType.STRING)
            asProperty()
            // The flag is stored as the string "true" in a map of strings, not as a boolean.
            metadata(mapOf("metric_used_for_name" to "true"))
            source("TABLESPACE_NAME")
        }
    }
}
