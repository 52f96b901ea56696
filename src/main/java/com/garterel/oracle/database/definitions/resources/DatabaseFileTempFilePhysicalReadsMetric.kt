/*
 * Configures the temp file physical read count as a COUNTER. The same SUM(PhyRds) is the divisor
 * of the temp file average read time.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object DatabaseFileTempFilePhysicalReadsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {
            dataType(ExUnoDataType.COUNTER)
            category(Category.DISK_IO)
            source("SUM(PhyRds)")
        }
    }
}
