package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

val InstanceDefinitionInstanceClosure: (ResourceKindBuilder<OracleDbConfigurationContext>).() -> Unit = {
    name("instance_name")

    keys(InstanceDefinitionInstanceClosure1x1)

    metricQuery("instance_info", InstanceDefinitionInstanceClosure1x2)
    metricQuery("aggregated_event_info", InstanceDefinitionInstanceClosure1x3)
    metricQuery("aggregate_session_info", InstanceDefinitionInstanceClosure1x4)
    metricQuery("aggregate_disk_info", InstanceDefinitionInstanceClosure1x5)
    metricQuery("latch_info", InstanceDefinitionInstanceClosure1x6)
    metricQuery("parallel_max_servers_limits", InstanceDefinitionInstanceClosure1x7)
    metricQuery("enqueue_locks_limits", EnqueueLocksLimitsQuery)
    metricQuery("sessions_limits", SessionsLimitsQuery)
    metricQuery("processes_limits", InstanceDefinitionInstanceClosure1x10)
    metricQuery("cumulative_shared_memory_info", InstanceDefinitionInstanceClosure1x11)
    metricQuery("shared_memory_info", InstanceDefinitionInstanceClosure1x12)
    metricQuery("performance_metrics", InstanceDefinitionInstanceClosure1x13)

    eventQuery("instance_alert_info", InstanceDefinitionInstanceClosure1x14)
}
