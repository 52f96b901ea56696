/*
 * Configures a DISK COUNTER of application write IO requests, in REQUESTS, read from
 * CUMULATIVE_PHYSICAL_APPLICATION_WRITE_IO_REQUESTS. It mirrors the read-request metric apart from
 * its wording and source.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbPhysicalApplicationWriteIoRequestsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {
            // The description calls this a subset of a wider write-request statistic. Because the
            // unit is REQUESTS, a request that writes several blocks still adds only one to the
            // counter.
            description("Number of write requests for application activity (mainly buffer cache and direct load operation) which write one or more database blocks per request. This is a subset of \"Cumulative Physical Write IO Requests\" statistic.")
            dataType(ExUnoDataType.COUNTER)
            unit(ExUnoUnit.REQUESTS)
            category(ExUnoCategory.DISK)
            source("CUMULATIVE_PHYSICAL_APPLICATION_WRITE_IO_REQUESTS")
        }
    }
}
