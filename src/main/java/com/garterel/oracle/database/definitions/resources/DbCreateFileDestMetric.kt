/*
 * Configures a string-typed metric in the general category, tagged Configuration. Its value is a
 * SQL case expression over the queried value column, so a null parameter reports Disabled and any
 * set value reports Enabled.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * DbCreateFileDestMetricQuery passes this object as the builder callback when it registers
 * oracle_managed_files.
 */
object DbCreateFileDestMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.STRING)
        metric.category(Category.GENERAL)
        metric.asProperty()
        metric.tags(*arrayOf("Configuration"))
        // A set file creation destination means Oracle Managed Files are enabled
        metric.source("case when value is not null then 'Enabled' else 'Disabled' end")
    }
}
