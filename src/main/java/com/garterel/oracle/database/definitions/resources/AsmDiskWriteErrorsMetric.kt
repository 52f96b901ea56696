/*
 * Describes the total number of failed write requests on an ASM disk as a counter in errors, in
 * the performance category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object AsmDiskWriteErrorsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.apply {
            dataType(ExUnoDataType.COUNTER)
            unit(ExUnoUnit.ERRORS)
            category(ExUnoCategory.PERFORMANCE)
            description("Total number of failed I/O write requests for the disk")
            // Mirrors AsmDiskReadErrorsMetric with WRITE_ERRS as the source; the two are
            // registered next to each other in the resource kind.
            source("WRITE_ERRS")
        }
    }
}
