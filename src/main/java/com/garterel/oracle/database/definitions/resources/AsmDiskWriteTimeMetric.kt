/*
 * Describes the total write I/O time of an ASM disk as a counter in milliseconds, in the
 * performance category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object AsmDiskWriteTimeMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.apply {
            dataType(ExUnoDataType.COUNTER)
            unit(ExUnoUnit.MILLISECONDS)
            category(ExUnoCategory.PERFORMANCE)
            description("Total I/O time for write requests for the disk")
            // Multiplies by 10 and rounds to a whole number, as the read time does; for example,
            // 0.34 becomes 3.4 and then 3.
            source("ROUND(WRITE_TIME*10,0)")
        }
    }
}
