/*
 * Configures a float metric reported in percent under the performance category, taking its value
 * from the database_cpu_time_ratio source.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceDatabaseCpuTimeRatioMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
	override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        // The builder is the receiver inside apply, so each call below configures that same
        // instance.
        metric.apply {
            dataType(ExUnoDataType.FLOAT)
            unit(ExUnoUnit.PERCENT)
            category(ExUnoCategory.PERFORMANCE)
            source("database_cpu_time_ratio")
        }
	}
}
