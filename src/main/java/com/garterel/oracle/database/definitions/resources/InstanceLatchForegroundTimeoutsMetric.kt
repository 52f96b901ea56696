/*
 * Configures the latch foreground timeouts counter in the LATCH category, sourced from the
 * aggregate SUM(TOTAL_TIMEOUTS_FG).
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object InstanceLatchForegroundTimeoutsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit by { metric ->
    metric.dataType(ExUnoDataType.COUNTER)
    metric.category(Category.LATCH)
    /**
     * An aggregate fits InstanceLatchInfoSql, which groups its rows by INST_ID.
     */
    metric.source("SUM(TOTAL_TIMEOUTS_FG)")
}
