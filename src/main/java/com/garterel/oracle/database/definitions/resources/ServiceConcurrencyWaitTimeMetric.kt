/*
 * Configures per-service concurrency wait time as a microsecond counter in the performance
 * category, read from CONCURRENCY_WAIT_TIME, which ServiceStatisticsSql pivots out of the
 * 'concurrency wait time' statistic.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * An object implementing the plain function type has the same Kotlin type as a receiver lambda, so
 * ServiceResourceKind accepts either form.
 */
internal object ServiceConcurrencyWaitTimeMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.COUNTER)
        metric.category(ExUnoCategory.PERFORMANCE)
        metric.unit(ExUnoUnit.MICROSECONDS)
        metric.description("The total wait time  for waits that belong to the Concurrency wait class")
        metric.source("CONCURRENCY_WAIT_TIME")
    }
}
