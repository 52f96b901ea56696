/*
 * Configures a counter of requests sourced from physical_application_write_io_requests, with a
 * description and the activity category. The object has no internal modifier, so it is public.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object InstancePhysicalApplicationWriteIoRequestsMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        // The quoted label refers to another statistic by its display name, escaped so that it
        // stays inside the string literal.
        metric.description("Number of write requests for application activity (mainly buffer cache and direct load operation) which write one or more database blocks per request. This is a subset of \"Cumulative Physical Write IO Requests\" statistic.")
        metric.dataType(ExUnoDataType.COUNTER)
        metric.unit(ExUnoUnit.REQUESTS)
        metric.category(Category.ACTIVITY)
        metric.source("physical_application_write_io_requests")
    }
}
