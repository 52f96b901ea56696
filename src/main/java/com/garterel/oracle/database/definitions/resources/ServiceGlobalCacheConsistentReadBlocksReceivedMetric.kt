/*
 * Configures the per-service count of consistent-read blocks received as an integer in blocks in
 * the disk category, read from GC_CR_BLOCKS_RECEIVED, pivoted from 'gc cr blocks received';
 * ServiceResourceKind registers it as gc_cache_consistent_real_blocks_received.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object ServiceGlobalCacheConsistentReadBlocksReceivedMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.INTEGER)
        metric.category(ExUnoCategory.DISK)
        metric.unit(ExUnoUnit.BLOCKS)
        metric.description("Total number of blocks received")
        metric.source("GC_CR_BLOCKS_RECEIVED")
    }
}
