/*
 * Configures per-service current blocks received as an integer in blocks in the disk category,
 * read from GC_CURRENT_BLOCKS_RECEIVED, which ServiceStatisticsSql pivots from 'gc current blocks
 * received'.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal val ServiceGlobalCacheCurrentBlocksReceivedMetric : MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.INTEGER)
    category(ExUnoCategory.DISK)
    unit(ExUnoUnit.BLOCKS)
    description("Number of current blocks received from the holding instance over the hardware interconnect.")
    source("GC_CURRENT_BLOCKS_RECEIVED")
}
