/*
 * Describes the archive log size in bytes as an integer in the disk category, computed in SQL as
 * block count times block size.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object ArchiveLogSizeMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(com.garterel.exuno.common.ExUnoDataType.INTEGER)
        metric.category(com.garterel.exuno.common.ExUnoCategory.DISK)
        metric.unit(com.garterel.exuno.common.ExUnoUnit.BYTES)
        metric.description("Size of the archive log")
        // The source is an aliased expression; for example, 2048 blocks of 512 bytes yield 1048576
        // bytes.
        metric.source("BLOCKS * BLOCK_SIZE as space")
    }
}
