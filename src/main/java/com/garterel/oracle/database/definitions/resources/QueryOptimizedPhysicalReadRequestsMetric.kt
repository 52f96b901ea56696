/*
 * Defines optimized physical read requests as an integer activity metric summed from
 * OPTIMIZED_PHY_READ_REQUESTS.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Typed INTEGER, whereas QueryPhysicalReadRequestsMetric is a COUNTER, so the two are reported
 * with different types.
 */
internal val QueryOptimizedPhysicalReadRequestsMetric: MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.INTEGER)
    category(Category.ACTIVITY)
    source("SUM(OPTIMIZED_PHY_READ_REQUESTS)")
}
