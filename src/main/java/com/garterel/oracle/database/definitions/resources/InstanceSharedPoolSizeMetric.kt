/*
 * Configures the shared pool size as an INTEGER byte count in SHARED_MEMORY.
 * InstanceSharedMemoryInfoMetricQuery registers it under the key shared_pool_size, and its source
 * matches the pivot alias for 'Shared Pool Size'.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Configures the Shared Pool Size metric.
 *
 */
object InstanceSharedPoolSizeMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(builder: MetricBuilder<OracleDbConfigurationContext>) {
        builder.dataType(ExUnoDataType.INTEGER)
        builder.unit(ExUnoUnit.BYTES)
        builder.category(Category.SHARED_MEMORY)
        builder.source("shared_pool_size")
    }
}
