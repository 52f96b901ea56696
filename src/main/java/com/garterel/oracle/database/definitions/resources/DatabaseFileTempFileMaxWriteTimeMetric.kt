/*
 * Configures the temp file maximum write time metric, an integer in milliseconds with no KPI tag.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object DatabaseFileTempFileMaxWriteTimeMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {
            dataType(ExUnoDataType.INTEGER)
            unit(ExUnoUnit.MILLISECONDS)
            category(Category.DISK_IO)
            // Takes the largest MaxIOWTm among the rows grouped for a temp file and scales it by
            // 10; e.g. values 6 and 1 give 60.
            source("MAX(MaxIOWTm)*10")
        }
    }
}
