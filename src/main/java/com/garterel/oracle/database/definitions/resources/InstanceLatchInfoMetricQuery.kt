/*
 * Builds the latch query from InstanceLatchInfoSql and registers seven metrics against it, each
 * with a key, a display name and a configuring object.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceLatchInfoMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        metricQuery.query(InstanceLatchInfoSql)
        metricQuery.metric("total_foreground_latch_timeouts", "Total Foreground Latch Timeouts", InstanceLatchForegroundTimeoutsMetric)
        metricQuery.metric("total_foreground_latch_waits", "Total Foreground Latch Waits", LatchForegroundWaitsMetric)
        metricQuery.metric("total_latch_time_waited", "Total Latch Time Waited", LatchTimeWaitedMetric)
        metricQuery.metric("total_latch_waits", "Total Latch Waits", LatchWaitsMetric)
        metricQuery.metric("total_latch_timeouts", "Total Latch Timeouts", LatchTimeoutsMetric)
        metricQuery.metric("foreground_latch_time_waited", "Foreground Latch Time Waited", LatchForegroundTimeWaitedMetric)
        // Since InstanceLatchInfoSql groups by INST_ID, each result row stands for one instance,
        // and this metric names it under METRIC_TYPE_INSTANCE_ID, as InstanceInfoMetricQuery does.
        metricQuery.metric(METRIC_TYPE_INSTANCE_ID, "Instance ID", LatchInstanceIdMetric)
    }
}
