package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceDefinitionInstanceClosure1x6 : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        metricQuery.query(InstanceDefinitionInstanceClosure1x6x1)
        metricQuery.metric("total_foreground_latch_timeouts", "Total Foreground Latch Timeouts", InstanceDefinitionInstanceClosure1x6x2)
        metricQuery.metric("total_foreground_latch_waits", "Total Foreground Latch Waits", LatchForegroundWaitsMetric)
        metricQuery.metric("total_latch_time_waited", "Total Latch Time Waited", LatchTimeWaitedMetric)
        metricQuery.metric("total_latch_waits", "Total Latch Waits", LatchWaitsMetric)
        metricQuery.metric("total_latch_timeouts", "Total Latch Timeouts", LatchTimeoutsMetric)
        metricQuery.metric("foreground_latch_time_waited", "Foreground Latch Time Waited", LatchForegroundTimeWaitedMetric)
        metricQuery.metric(METRIC_TYPE_INSTANCE_ID, "Instance ID", LatchInstanceIdMetric)
    }
}
