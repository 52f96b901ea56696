/*
 * Configures a floating-point performance metric with no unit, sourced from
 * parse_failure_count_per_transaction. The setters run inside apply, whose returned builder invoke
 * discards.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceParseFailureCountPerTransactionMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.apply {
            dataType(ExUnoDataType.FLOAT)
            category(ExUnoCategory.PERFORMANCE)
            source("parse_failure_count_per_transaction")
        }
    }
}
