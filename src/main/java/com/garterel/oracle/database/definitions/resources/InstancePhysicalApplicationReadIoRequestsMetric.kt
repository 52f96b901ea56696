/*
 * Configures a counter of requests in the disk I/O category sourced from
 * physical_application_read_io_requests.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstancePhysicalApplicationReadIoRequestsMetric : Function1<MetricBuilder<OracleDbConfigurationContext>, Unit> {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {
            // The description names another statistic by its display label, and the escaped quotes
            // keep that label inside the Kotlin string. Renaming that statistic's label would
            // leave this text out of step.
            description("Number of read requests for application activity (mainly buffer cache and direct load operation) which read one or more database blocks per request. This is a subset of \"Cumulative Physical Read IO Requests\" statistic.")
            dataType(ExUnoDataType.COUNTER)
            unit(ExUnoUnit.REQUESTS)
            category(Category.DISK_IO)
            source("physical_application_read_io_requests")
        }
    }
}
