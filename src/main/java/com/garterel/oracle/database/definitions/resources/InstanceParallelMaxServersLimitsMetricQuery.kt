/*
 * Builds a metric query by attaching ParallelMaxServersQuery and then registering three metrics
 * against it. Each registration pairs a key, a display label and a configuring object.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceParallelMaxServersLimitsMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        metricQuery.query(ParallelMaxServersQuery)
        metricQuery.metric("parallel_max_servers_limit", "Parallel Max Servers Limit", ParallelMaxServersLimitMetric)
        // The instance-id key comes from the shared METRIC_TYPE_INSTANCE_ID constant, while the
        // other two keys are string literals.
        metricQuery.metric(METRIC_TYPE_INSTANCE_ID, "Instance ID", ParallelMaxServersInstanceIdMetric)
        metricQuery.metric("parallel_max_server_utilization", "Parallel Max Servers Utilization", ParallelMaxServersUtilizationMetric)
    }
}
