/*
 * Configures a counter of write requests, in REQUESTS units and the DISK category, sourced from
 * the bare name CUMULATIVE_PHYSICAL_WRITE_IO_REQUESTS, with a display description.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbPhysicalWriteIoRequestsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        // The text mirrors the read-request description in PdbPhysicalReadIoRequestsMetric, so
        // wording changes there likely belong here too.
        metric.description("Number of write requests which write one or more database blocks for all instance activity including application, backup and recovery, and other utilities.")
        metric.dataType(ExUnoDataType.COUNTER)
        metric.unit(ExUnoUnit.REQUESTS)
        metric.category(ExUnoCategory.DISK)
        metric.source("CUMULATIVE_PHYSICAL_WRITE_IO_REQUESTS")
    }
}
