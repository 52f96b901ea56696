/*
 * Configures a float performance metric in centiseconds that reads the
 * global_cache_average_cr_get_time source.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Average global cache CR block get time.
 *
 *  Type    Float
 *  Unit    Centiseconds
 *  Category Performance
 */
internal object InstanceGlobalCacheAverageConsistentReadGetTimeMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.FLOAT)
        // CENTISECONDS matches the current get time metric, while the database time metric uses
        // CENTISECONDS_PER_SECOND.
        metric.unit(ExUnoUnit.CENTISECONDS)
        metric.category(ExUnoCategory.PERFORMANCE)
        metric.source("global_cache_average_cr_get_time")
    }

}
