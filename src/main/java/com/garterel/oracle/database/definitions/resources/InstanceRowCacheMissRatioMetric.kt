/*
 * Configures row_cache_miss_ratio as a float performance metric in percent; the settings run
 * inside apply, so every call targets the builder passed to invoke and apply's return value is
 * discarded.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceRowCacheMissRatioMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
	override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.apply {
            dataType(ExUnoDataType.FLOAT)
            unit(ExUnoUnit.PERCENT)
            category(ExUnoCategory.PERFORMANCE)
            source("row_cache_miss_ratio")
        }
	}
}
