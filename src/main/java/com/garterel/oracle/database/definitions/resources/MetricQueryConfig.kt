package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object MetricQueryConfig : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        metricQuery.query(QueryDefinitionQueryClosure1x2x1)
        metricQuery.metric("name", "Name", QueryDefinitionQueryClosure1x2x2)
        metricQuery.metric("sql_text", "SQL Text", QueryDefinitionQueryClosure1x2x3)
        metricQuery.metric("buffer_gets", "Buffer Gets", QueryDefinitionQueryClosure1x2x4)
        metricQuery.metric("physical_read_requests", "Physical Read Requests", QueryDefinitionQueryClosure1x2x5)
        metricQuery.metric("executions", "Executions", QueryDefinitionQueryClosure1x2x6)
        metricQuery.metric("parallel_server_executions", "Parallel Server Executions", QueryDefinitionQueryClosure1x2x7)
        metricQuery.metric("users_executing", "Users Executing", QueryDefinitionQueryClosure1x2x8)
        metricQuery.metric("rank", "Rank", RankMetric)
        metricQuery.metric("parse_calls", "Parse Calls", QueryDefinitionQueryClosure1x2x10)
        metricQuery.metric("runtime_memory_used", "Runtime Memory Used", QueryDefinitionQueryClosure1x2x11)
        metricQuery.metric(METRIC_TYPE_INSTANCE_ID, "Instance ID", QueryDefinitionQueryClosure1x2x12)
        metricQuery.metric("total_pins", "Total Pins", QueryDefinitionQueryClosure1x2x13)
        metricQuery.metric("direct_writes", "Direct Writes", QueryDefinitionQueryClosure1x2x14)
        metricQuery.metric("child_count", "Child Count", QueryDefinitionQueryClosure1x2x15)
        metricQuery.metric("elapsed_time", "Elapsed Time", QueryDefinitionQueryClosure1x2x16)
        metricQuery.metric("physical_read_data", "Physical Read Data", QueryDefinitionQueryClosure1x2x17)
        metricQuery.metric("rows_processed", "Rows Processed", QueryDefinitionQueryClosure1x2x18)
        metricQuery.metric("total_locks", "Total Locks", QueryDefinitionQueryClosure1x2x19)
        metricQuery.metric("disk_reads", "Disk Reads", QueryDefinitionQueryClosure1x2x20)
        metricQuery.metric("shareable_memory", "Shareable Memory", QueryDefinitionQueryClosure1x2x21)
        metricQuery.metric("cpu_time", "CPU Time", QueryDefinitionQueryClosure1x2x22)
        metricQuery.metric("physical_write_data", "Physical Write Data", QueryDefinitionQueryClosure1x2x23)
        metricQuery.metric("last_load_time", "Last Load Time", QueryDefinitionQueryClosure1x2x24)
        metricQuery.metric("average_time", "Average Time", QueryDefinitionQueryClosure1x2x25)
        metricQuery.metric("application_wait_time", "Application Wait Time", QueryDefinitionQueryClosure1x2x26)
        metricQuery.metric("sql_id", "SQL ID", QueryDefinitionQueryClosure1x2x27)
        metricQuery.metric("concurrency_wait_time", "Concurrency Wait Time", QueryDefinitionQueryClosure1x2x28)
        metricQuery.metric("user_io_wait_time", "User I/O Wait Time", QueryDefinitionQueryClosure1x2x29)
        metricQuery.metric("io_interconnect_data", "I/O Interconnect Data", QueryDefinitionQueryClosure1x2x30)
        metricQuery.metric("last_active_time", "Last Active Time", QueryDefinitionQueryClosure1x2x31)
        metricQuery.metric("physical_write_requests", "Physical Write Requests", QueryDefinitionQueryClosure1x2x32)
        metricQuery.metric("optimized_physical_read_requests", "Optimized Physical Read Requests", QueryDefinitionQueryClosure1x2x33)
    }
}
