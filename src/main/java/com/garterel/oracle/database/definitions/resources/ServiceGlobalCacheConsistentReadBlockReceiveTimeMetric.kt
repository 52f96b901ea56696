/*
 * Configures per-service global cache consistent-read receive time as a microsecond counter in the
 * disk category, read from GC_CR_BLOCK_RECEIVE_TIME, which ServiceStatisticsSql pivots from 'gc cr
 * block receive time'; ServiceResourceKind registers it as gc_cr_block_receive_time.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object ServiceGlobalCacheConsistentReadBlockReceiveTimeMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.COUNTER)
        metric.category(ExUnoCategory.DISK)
        metric.unit(ExUnoUnit.MICROSECONDS)
        metric.description("The total time required for consistent read requests to complete")
        metric.source("GC_CR_BLOCK_RECEIVE_TIME")
    }
}
