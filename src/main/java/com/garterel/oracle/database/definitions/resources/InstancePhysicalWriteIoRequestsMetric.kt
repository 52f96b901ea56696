package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Number of write requests which write one or more database blocks for all instance activity including application, backup and recovery, and other utilities.
 * - Counter
 */
internal object InstancePhysicalWriteIoRequestsMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        // The KDoc above repeats this description verbatim. The string passed here is the one set
        // on the metric, so edit both together.
        metric.description("Number of write requests which write one or more database blocks for all instance activity including application, backup and recovery, and other utilities.")
        metric.dataType(ExUnoDataType.COUNTER)
        metric.unit(ExUnoUnit.REQUESTS)
        metric.category(Category.DISK_IO)
        metric.source("physical_write_io_requests")
    }
}
