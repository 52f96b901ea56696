/*
 * Configures leaf_node_splits_rate as a float per-second value in the performance category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceLeafNodeSplitsRateMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.FLOAT)
        // Apart from the source name, PER_SECOND is the one setting that separates this from the
        // per-transaction form.
        metric.unit(ExUnoUnit.PER_SECOND)
        metric.category(ExUnoCategory.PERFORMANCE)
        metric.source("leaf_node_splits_rate")
    }
}
