/*
 * Configures the file name metric: a string property, tagged Configuration, read from NAME, the
 * same column the usage queries group by.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object DatabaseFileDataFileNameMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.STRING)
        metric.asProperty()
        metric.tags("Configuration")
        metric.category(Category.GENERAL)
        // Metadata values are strings, so the flag is the text "true" and not a Boolean.
        metric.metadata(mapOf("metric_used_for_name" to "true"))
        metric.source("NAME")
    }
}
