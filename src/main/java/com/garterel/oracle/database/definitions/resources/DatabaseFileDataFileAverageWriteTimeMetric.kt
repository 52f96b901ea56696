/*
 * Configures the per-file average write time metric as a KPI-tagged integer in milliseconds,
 * computed inside the grouped data file usage SQL.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object DatabaseFileDataFileAverageWriteTimeMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.INTEGER)
        metric.unit(ExUnoUnit.MILLISECONDS)
        metric.category(Category.DISK_IO)
        metric.tags("KPI")
        // E.g. WriteTim 90 over 30 Phywrts gives 90*10/30 = 30; with no writes GREATEST makes the
        // divisor 1 and avoids a division error.
        metric.source("CAST(SUM(WriteTim)*10/GREATEST(SUM(Phywrts), 1) AS INTEGER)")
    }
}
