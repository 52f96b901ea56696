/*
 * Configures per-service cumulative logons as a unitless counter in the details category, read
 * from LOGONS_CUMULATIVE, which ServiceStatisticsSql pivots from the 'logons cumulative' statistic
 * and sums across instances.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object ServiceLogonsCumulativeMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.COUNTER)
        metric.category(ExUnoCategory.DETAILS)
        metric.unit(ExUnoUnit.UNITLESS)
        metric.description("Total number of logons since the instance started")
        metric.source("LOGONS_CUMULATIVE")
    }
}
