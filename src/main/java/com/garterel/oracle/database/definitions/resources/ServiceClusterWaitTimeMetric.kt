/*
 * Configures per-service cluster wait time as a microsecond counter in the performance category,
 * read from CLUSTER_WAIT_TIME, the column ServiceStatisticsSql pivots out of the 'cluster wait
 * time' statistic.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal val ServiceClusterWaitTimeMetric : MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.COUNTER)
    category(ExUnoCategory.PERFORMANCE)
    unit(ExUnoUnit.MICROSECONDS)
    description("The total wait time  for waits that belong to the Cluster wait class")
    source("CLUSTER_WAIT_TIME")
}
