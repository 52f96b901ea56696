/*
 * Declares the instance resource kind as a lambda with a ResourceKindBuilder receiver that sets
 * the name source, the keys, twelve metric queries and one event query, each registered under a
 * string id.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Being a public top-level val and not an object, it is applied by calling it with a builder as
 * receiver; each id is paired with one query object, for example processes_limits with
 * InstanceProcessesLimitsMetricQuery.
 */
val InstanceResourceKind: (ResourceKindBuilder<OracleDbConfigurationContext>).() -> Unit = {
    name("instance_name")

    keys(InstanceKeys)

    metricQuery("instance_info", InstanceInfoMetricQuery)
    metricQuery("aggregated_event_info", InstanceAggregatedEventInfoMetricQuery)
    metricQuery("aggregate_session_info", InstanceAggregateSessionInfoMetricQuery)
    metricQuery("aggregate_disk_info", InstanceAggregateDiskInfoMetricQuery)
    metricQuery("latch_info", InstanceLatchInfoMetricQuery)
    metricQuery("parallel_max_servers_limits", InstanceParallelMaxServersLimitsMetricQuery)
    metricQuery("enqueue_locks_limits", EnqueueLocksLimitsQuery)
    metricQuery("sessions_limits", SessionsLimitsQuery)
    metricQuery("processes_limits", InstanceProcessesLimitsMetricQuery)
    metricQuery("cumulative_shared_memory_info", InstanceCumulativeSharedMemoryInfoMetricQuery)
    metricQuery("shared_memory_info", InstanceSharedMemoryInfoMetricQuery)
    metricQuery("performance_metrics", InstancePerformanceMetricsMetricQuery)

    eventQuery("instance_alert_info", InstanceAlertInfoEventQuery)
}
