/*
 * Configures a per-second floating-point performance metric with its source name taken from a
 * private constant, and sets type, unit, category and source on the builder.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Configures the global cache CR blocks received metric.
 */
internal object InstancePerformanceGlobalCacheConsistentReadBlocksReceivedMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.FLOAT)
        metric.unit(ExUnoUnit.PER_SECOND)
        metric.category(ExUnoCategory.PERFORMANCE)
        metric.source(SQL_TEST_SOURCE_NAME)
    }

    /**
     * This constant is inlined at compile time, so invoke can reference it even though it is
     * declared further down. Editing it changes the source read.
     */
    private const val SQL_TEST_SOURCE_NAME = "gc_cr_blocks_received"
}
