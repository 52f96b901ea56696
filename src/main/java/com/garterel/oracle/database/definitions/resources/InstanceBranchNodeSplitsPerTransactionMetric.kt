/*
 * Sets the metric to a float in the performance category, with no unit, and takes its source name
 * from the private constant below.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Configures the branch node splits per transaction metric.
 */
internal object InstanceBranchNodeSplitsPerTransactionMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.FLOAT)
        metric.category(ExUnoCategory.PERFORMANCE)
        metric.source(SQL_TEST_SOURCE_NAME)
    }

    /**
     * The source column name read by invoke. Keeping it in this constant means it changes in one
     * place.
     */
    private const val SQL_TEST_SOURCE_NAME = "branch_node_splits_per_transaction"
}
