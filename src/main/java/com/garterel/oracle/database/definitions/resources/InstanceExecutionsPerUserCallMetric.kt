/*
 * Supplies a float, unitless performance setup for the executions_per_user_call source to the
 * builder passed in.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Executions per user call.
 *
 *  Type    Float
 *  Unit    n/a
 *  Category Performance
 */
internal object InstanceExecutionsPerUserCallMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    /**
     * The per-user-call metrics for db block gets and db block changes use this same type and
     * category.
     */
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.FLOAT)
        metric.category(ExUnoCategory.PERFORMANCE)
        metric.source("executions_per_user_call")
    }

}
