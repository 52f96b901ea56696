/*
 * Configures the temp file average I/O time metric as a KPI-tagged integer in milliseconds, set
 * through a with block.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object DatabaseFileTempFileAverageIoTimeMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {
            dataType(ExUnoDataType.INTEGER)
            unit(ExUnoUnit.MILLISECONDS)
            tags("KPI")
            category(Category.DISK_IO)
            // E.g. ReadTim 60 plus WriteTim 20 over 8 reads and 2 writes gives 80*10/10 = 80;
            // GREATEST keeps an idle file's divisor at 1.
            source("CAST(SUM(WriteTim+ReadTim)*10/GREATEST(SUM(Phywrts+PhyRds), 1) AS INTEGER)")
        }
    }
}
