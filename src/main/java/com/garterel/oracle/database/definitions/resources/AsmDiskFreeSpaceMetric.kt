/*
 * Describes the unused capacity of an ASM disk as an integer in megabytes, in the disk category,
 * read from FREE_MB.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object AsmDiskFreeSpaceMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.apply {
            dataType(ExUnoDataType.INTEGER)
            unit(ExUnoUnit.MBS)
            category(ExUnoCategory.DISK)
            description("Unused capacity of the disk")
            // Shares type, unit and category with AsmDiskCapacityMetric; for example, TOTAL_MB
            // 1000 and FREE_MB 250 mean 750 MB are in use.
            source("FREE_MB")
        }
    }
}
