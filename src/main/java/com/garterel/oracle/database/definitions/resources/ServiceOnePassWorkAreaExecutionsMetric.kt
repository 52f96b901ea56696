/*
 * Configures per-service one-pass work area executions as an integer in the memory category with
 * no unit set, read from WORKAREA_EXECUTIONS_ONEPASS, pivoted from 'workarea executions -
 * onepass'.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal val ServiceOnePassWorkAreaExecutionsMetric : MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.INTEGER)
    category(ExUnoCategory.MEMORY)
    description("Total number of times the work area size was oversize")
    source("WORKAREA_EXECUTIONS_ONEPASS")
}
