/*
 * Describes the total number of read requests on an ASM disk as a counter in reads, in the disk
 * category, from READS.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object AsmDiskReadsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.apply {
            // This counter is filed under DISK, while the byte, error and time counters use
            // PERFORMANCE.
            dataType(ExUnoDataType.COUNTER)
            unit(ExUnoUnit.READS)
            category(ExUnoCategory.DISK)
            description("Total number of I/O read requests for the disk")
            source("READS")
        }
    }
}
