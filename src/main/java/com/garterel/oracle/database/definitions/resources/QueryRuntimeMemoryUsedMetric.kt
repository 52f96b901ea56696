/*
 * Reports runtime memory as an integer byte metric tagged KPI in the activity category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object QueryRuntimeMemoryUsedMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) = metric.run {
        dataType(ExUnoDataType.INTEGER)
        // The backticks around ExUnoUnit are redundant quoting of the same name.
        unit(`ExUnoUnit`.BYTES)
        category(Category.ACTIVITY)
        tags("KPI")
        // Adds RUNTIME_MEM over all rows in a group, so two child cursors of 1000 and 500 bytes
        // give 1500.
        source("SUM(RUNTIME_MEM)")
    }
}
