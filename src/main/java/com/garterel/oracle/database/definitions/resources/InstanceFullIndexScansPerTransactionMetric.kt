/*
 * Configures a float performance metric with no unit for the full_index_scans_per_transaction
 * source.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceFullIndexScansPerTransactionMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        // The full_index_scans counter and rate have their own objects; this one sets no unit.
        metric.dataType(ExUnoDataType.FLOAT)
        metric.category(ExUnoCategory.PERFORMANCE)
        metric.source("full_index_scans_per_transaction")
    }
}
