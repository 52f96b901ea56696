/*
 * Configures the average synchronous single block read latency metric as a float in milliseconds
 * under performance, read from a source of the same name. apply runs the setters on the builder,
 * and the builder it returns is discarded.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceAverageSynchronousSingleBlockReadLatencyMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
	override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.apply {
            dataType(ExUnoDataType.FLOAT)
            unit(ExUnoUnit.MILLISECONDS)
            category(ExUnoCategory.PERFORMANCE)
            source("average_synchronous_single_block_read_latency")
        }
	}
}
