/*
 * Describes the cumulative bytes read from an ASM disk as a byte counter in the performance
 * category, taken from the BYTES_READ column.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object AsmDiskBytesReadMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.apply {
            // COUNTER marks a running total, as the description says, while the capacity and free
            // space metrics use INTEGER.
            dataType(ExUnoDataType.COUNTER)
            unit(ExUnoUnit.BYTES)
            category(ExUnoCategory.PERFORMANCE)
            description("Total number of bytes read from the disk")
            source("BYTES_READ")
        }
    }
}
