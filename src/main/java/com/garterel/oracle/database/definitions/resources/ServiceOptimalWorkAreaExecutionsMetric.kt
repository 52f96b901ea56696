/*
 * Configures per-service optimal work area executions as a unitless integer in the memory
 * category, read from WORKAREA_EXECUTIONS_OPTIMAL, which ServiceStatisticsSql pivots from
 * 'workarea executions - optimal'.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal val ServiceOptimalWorkAreaExecutionsMetric : MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.INTEGER)
    category(ExUnoCategory.MEMORY)
    unit(ExUnoUnit.UNITLESS)
    description("Total number of times the work area size was optimal")
    source("WORKAREA_EXECUTIONS_OPTIMAL")
}
