/*
 * Configures a counter of read requests, in REQUESTS units and the DISK category, sourced from the
 * bare name CUMULATIVE_PHYSICAL_READ_IO_REQUESTS, with a display description.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbPhysicalReadIoRequestsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        // with makes the builder the receiver, so the calls below are the same builder calls that
        // sibling objects make through a named parameter.
        with(metric) {
            description("Number of read requests which read one or more database blocks for all instance activity including application, backup and recovery, and other utilities.")
            dataType(ExUnoDataType.COUNTER)
            unit(ExUnoUnit.REQUESTS)
            category(ExUnoCategory.DISK)
            source("CUMULATIVE_PHYSICAL_READ_IO_REQUESTS")
        }
    }
}
