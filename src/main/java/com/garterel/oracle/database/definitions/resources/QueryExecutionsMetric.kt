/*
 * Defines an execution counter tagged KPI in the activity category, from summed EXECUTIONS.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * SUM(EXECUTIONS) also feeds the divisor of QueryAverageTimeMetric.
 */
internal val QueryExecutionsMetric: MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.COUNTER)
    category(Category.ACTIVITY)
    tags("KPI")
    source("SUM(EXECUTIONS)")
}
