/*
 * Sets up one metric query for the Oracle database definitions. It hands the builder the
 * recent-SQL-statements query, then registers 32 metrics, each with a key, a display label and a
 * configuration object. As a singleton function object, it acts only through calls on the builder
 * passed to invoke and keeps no state of its own.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Because it implements the Kotlin function type, this object can be passed wherever a
 * (MetricQueryBuilder) -> Unit lambda is expected. Invoking it twice on one builder repeats every
 * call below.
 */
internal object MetricQueryConfig : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        // The query is set first, ahead of all 32 metric calls, so each metric is added to a
        // builder that already holds it.
        metricQuery.query(QueryRecentSqlStatementsSql)
        // Each call passes a snake_case key, a human-readable label and the object that configures
        // that metric. The literal keys in this list are all distinct.
        metricQuery.metric("name", "Name", QueryNameMetric)
        metricQuery.metric("sql_text", "SQL Text", QuerySqlTextMetric)
        metricQuery.metric("buffer_gets", "Buffer Gets", QueryBufferGetsMetric)
        metricQuery.metric("physical_read_requests", "Physical Read Requests", QueryPhysicalReadRequestsMetric)
        metricQuery.metric("executions", "Executions", QueryExecutionsMetric)
        metricQuery.metric("parallel_server_executions", "Parallel Server Executions", QueryParallelServerExecutionsMetric)
        metricQuery.metric("users_executing", "Users Executing", QueryUsersExecutingMetric)
        // RankMetric, shown in its own file, gives this metric an integer value drawn from 13
        // ranking sources rather than one.
        metricQuery.metric("rank", "Rank", RankMetric)
        metricQuery.metric("parse_calls", "Parse Calls", QueryParseCallsMetric)
        metricQuery.metric("runtime_memory_used", "Runtime Memory Used", QueryRuntimeMemoryUsedMetric)
        // This key comes from a shared constant rather than a literal, unlike its neighbours, so
        // changing that constant also changes this metric's key.
        metricQuery.metric(METRIC_TYPE_INSTANCE_ID, "Instance ID", QueryInstanceIdMetric)
        metricQuery.metric("total_pins", "Total Pins", QueryTotalPinsMetric)
        metricQuery.metric("direct_writes", "Direct Writes", QueryDirectWritesMetric)
        metricQuery.metric("child_count", "Child Count", QueryChildCountMetric)
        metricQuery.metric("elapsed_time", "Elapsed Time", QueryElapsedTimeMetric)
        metricQuery.metric("physical_read_data", "Physical Read Data", QueryPhysicalReadDataMetric)
        metricQuery.metric("rows_processed", "Rows Processed", QueryRowsProcessedMetric)
        metricQuery.metric("total_locks", "Total Locks", QueryTotalLocksMetric)
        metricQuery.metric("disk_reads", "Disk Reads", QueryDiskReadsMetric)
        metricQuery.metric("shareable_memory", "Shareable Memory", QueryShareableMemoryMetric)
        metricQuery.metric("cpu_time", "CPU Time", QueryCpuTimeMetric)
        metricQuery.metric("physical_write_data", "Physical Write Data", QueryPhysicalWriteDataMetric)
        metricQuery.metric("last_load_time", "Last Load Time", QueryLastLoadTimeMetric)
        metricQuery.metric("average_time", "Average Time", QueryAverageTimeMetric)
        metricQuery.metric("application_wait_time", "Application Wait Time", QueryApplicationWaitTimeMetric)
        metricQuery.metric("sql_id", "SQL ID", QuerySqlIdMetric)
        metricQuery.metric("concurrency_wait_time", "Concurrency Wait Time", QueryConcurrencyWaitTimeMetric)
        metricQuery.metric("user_io_wait_time", "User I/O Wait Time", QueryUserIoWaitTimeMetric)
        metricQuery.metric("io_interconnect_data", "I/O Interconnect Data", QueryIoInterconnectDataMetric)
        metricQuery.metric("last_active_time", "Last Active Time", QueryLastActiveTimeMetric)
        metricQuery.metric("physical_write_requests", "Physical Write Requests", QueryPhysicalWriteRequestsMetric)
        metricQuery.metric("optimized_physical_read_requests", "Optimized Physical Read Requests", QueryOptimizedPhysicalReadRequestsMetric)
    }
}
