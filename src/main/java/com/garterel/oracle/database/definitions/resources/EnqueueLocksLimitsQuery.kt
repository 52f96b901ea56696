/*
 * Binds InstanceEnqueueLocksLimitsSql to a query builder, then registers three metrics on its
 * rows, each with a fixed key and display label: utilization, limit and instance ID.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

val EnqueueLocksLimitsQuery: (MetricQueryBuilder<OracleDbConfigurationContext>).() -> Unit = {
    query(InstanceEnqueueLocksLimitsSql)

    metric("enqueue_locks_utilization", "Enqueue Locks Utilization", InstanceEnqueueLocksUtilizationMetric)
    metric("enqueue_locks_limit", "Enqueue Locks Limit", EnqueueLocksLimitMetric)
    metric(METRIC_TYPE_INSTANCE_ID, "Instance ID", EnqueueLocksInstanceIdMetric)
}
