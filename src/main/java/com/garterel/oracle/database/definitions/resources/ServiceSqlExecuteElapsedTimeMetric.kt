/*
 * Configures per-service SQL execution elapsed time as a microsecond counter in the performance
 * category, applying each setting to the builder handed to invoke; SQL_EXECUTE_ELAPSED_TIME is the
 * pivot alias of 'sql execute elapsed time'.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object ServiceSqlExecuteElapsedTimeMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.COUNTER)
        metric.category(ExUnoCategory.PERFORMANCE)
        metric.unit(ExUnoUnit.MICROSECONDS)
        metric.description("The amount of elapsed time SQL statements are executing")
        metric.source("SQL_EXECUTE_ELAPSED_TIME")
    }
}
