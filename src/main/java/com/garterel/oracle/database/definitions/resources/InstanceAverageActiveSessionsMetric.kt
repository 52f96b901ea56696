/*
 * Sets the fixed type, unit and category on the builder and reads the value from the
 * average_active_sessions source. It adds no aggregation or expression of its own, unlike
 * configurators such as InstanceAverageReadTimeMetric.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Average number of active sessions.
 *
 *  Type    Float
 *  Unit    Sessions
 *  Category Performance
 */
internal object InstanceAverageActiveSessionsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.FLOAT)
        metric.unit(ExUnoUnit.SESSIONS)
        metric.category(ExUnoCategory.PERFORMANCE)
        metric.source("average_active_sessions")
    }

}
