/*
 * Reports elapsed time per execution in microseconds, as a float metric tagged KPI.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object QueryAverageTimeMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.FLOAT)
        metric.unit(ExUnoUnit.MICROSECONDS)
        metric.category(Category.ACTIVITY)
        metric.tags(*arrayOf("KPI"))
        // Divides by the larger of executions and parallel server executions, with a floor of 1 so
        // zero runs never divide by zero. For example, 900 over max(3, 0) gives 300, and 900 over
        // max(0, 0) gives 900.
        metric.source("SUM(ELAPSED_TIME) / GREATEST(GREATEST(SUM(EXECUTIONS), SUM(PX_SERVERS_EXECUTIONS)), 1)")
    }
}
