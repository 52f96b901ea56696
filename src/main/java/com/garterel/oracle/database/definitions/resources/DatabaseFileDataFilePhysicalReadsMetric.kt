/*
 * Configures the per-file physical read count as a COUNTER. It is the same SUM(PhyRds) that the
 * average read and I/O time metrics use as their divisor.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object DatabaseFileDataFilePhysicalReadsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.COUNTER)
        metric.category(Category.DISK_IO)
        metric.source("SUM(PhyRds)")
    }
}
