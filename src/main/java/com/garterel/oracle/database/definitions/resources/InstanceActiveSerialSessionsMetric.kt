/*
 * Configures the active serial sessions metric as a float counted in sessions under the
 * performance category, read from the active_serial_sessions source. It only sets state on the
 * builder it is given.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceActiveSerialSessionsMetric : (com.garterel.jdbc.core.builders.MetricBuilder<com.garterel.oracle.database.definitions.OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.FLOAT)
        metric.unit(ExUnoUnit.SESSIONS)
        metric.category(ExUnoCategory.PERFORMANCE)
        metric.source("active_serial_sessions")
    }
}
