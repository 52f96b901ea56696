/*
 * Configures the per-service count of SQL executions as a unitless integer in the performance
 * category, applying each setting to the builder passed to invoke.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object ServiceExecutionsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.INTEGER)
        metric.category(ExUnoCategory.PERFORMANCE)
        metric.unit(ExUnoUnit.UNITLESS)
        metric.description("Total number of calls (user and recursive) that executed SQL statements")
        // EXECUTE_COUNT matches the execute_count alias, which ServiceStatisticsSql takes from the
        // 'execute count' statistic, so this metric's id (executions) and its column name differ.
        metric.source("EXECUTE_COUNT")
    }
}
