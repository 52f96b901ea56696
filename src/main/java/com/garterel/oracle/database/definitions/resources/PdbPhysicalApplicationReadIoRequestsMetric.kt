/*
 * Configures a COUNTER of application read IO requests, in REQUESTS, under ExUnoCategory.DISK
 * rather than the project Category enum. Its description ties it to a broader read-request
 * statistic.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbPhysicalApplicationReadIoRequestsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        // The escaped quotes embed the parent statistic's name in the description. The REQUESTS
        // unit counts requests, not blocks, although one request may read several blocks.
        metric.description("Number of read requests for application activity (mainly buffer cache and direct load operation) which read one or more database blocks per request. This is a subset of \"Cumulative Physical Read IO Requests\" statistic.")
        metric.dataType(ExUnoDataType.COUNTER)
        metric.unit(ExUnoUnit.REQUESTS)
        metric.category(ExUnoCategory.DISK)
        metric.source("CUMULATIVE_PHYSICAL_APPLICATION_READ_IO_REQUESTS")
    }
}
