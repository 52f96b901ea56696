/*
 * Configures the executions_rate source as a per-second float performance metric, with a
 * description and a KPI tag.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceExecutionsRateMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    /**
     * run uses the builder as receiver, and the block's last value is coerced to Unit to fit the
     * declared return type of invoke.
     */
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>): Unit = metric.run {
        description("Represents the rate of SQL command executions over the sampling period.")
        dataType(ExUnoDataType.FLOAT)
        unit(ExUnoUnit.PER_SECOND)
        category(ExUnoCategory.PERFORMANCE)
        tags("KPI")
        source("executions_rate")
    }
}
