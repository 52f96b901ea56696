/*
 * Configures the archive log completion time metric as a unitless string in the performance
 * category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object ArchiveLogCompletionTimeMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(com.garterel.exuno.common.ExUnoDataType.STRING)
        metric.category(com.garterel.exuno.common.ExUnoCategory.PERFORMANCE)
        metric.unit(com.garterel.exuno.common.ExUnoUnit.UNITLESS)
        metric.description("Time when the archiving completed")
        // Selected without an alias, so the column keeps the name COMPLETION_TIME.
        metric.source("COMPLETION_TIME")
    }
}
