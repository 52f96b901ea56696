/*
 * Defines a counter of physical write requests in the activity category from the summed
 * PHYSICAL_WRITE_REQUESTS column.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * QueryRankByPhysicalWriteRequestsSource orders by this same sum.
 */
internal val QueryPhysicalWriteRequestsMetric: MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.COUNTER)
    category(Category.ACTIVITY)
    source("SUM(PHYSICAL_WRITE_REQUESTS)")
}
