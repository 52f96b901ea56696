/*
 * Configures the user rollbacks ratio as a float percentage in the ExUno performance category,
 * read from the user_rollbacks_ratio column. It has the same shape as the commits ratio metric,
 * except for the column name.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceUserRollbacksRatioMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.FLOAT)
        metric.unit(ExUnoUnit.PERCENT)
        metric.category(ExUnoCategory.PERFORMANCE)
        metric.source("user_rollbacks_ratio")
    }
}
