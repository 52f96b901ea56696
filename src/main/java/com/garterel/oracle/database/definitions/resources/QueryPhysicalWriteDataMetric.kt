/*
 * Configures physical write bytes as a byte counter in the activity category, from the summed
 * PHYSICAL_WRITE_BYTES column.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object QueryPhysicalWriteDataMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.COUNTER)
        metric.unit(ExUnoUnit.BYTES)
        metric.category(Category.ACTIVITY)
        // Adds the bytes over all rows in a group. QueryRankByPhysicalWriteDataSource ranks on the
        // same sum.
        metric.source("SUM(PHYSICAL_WRITE_BYTES)")
    }
}
