package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * The metric query for the instance resource.
 *
 */
object InstanceDefinitionInstanceClosure1x11 : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        metricQuery.query(InstanceDefinitionInstanceClosure1x11x1)

        metricQuery.metric(
            key = "physical_read_io_requests",
            label = "Physical Read I/O Requests",
            block = InstanceDefinitionInstanceClosure1x11x2
        )
        metricQuery.metric(
            key = "data_manipulation_language_statements_parallelized",
            label = "Data Manipulation Language Statements Parallelized",
            block = InstanceDefinitionInstanceClosure1x11x3
        )
        metricQuery.metric(
            key = "physical_write_io_requests",
            label = "Physical Write I/O Requests",
            block = InstanceDefinitionInstanceClosure1x11x4
        )
        metricQuery.metric(
            key = "full_index_scans",
            label = "Full Index Scans",
            block = InstanceDefinitionInstanceClosure1x11x5
        )
        metricQuery.metric(
            key = "direct_read_full_index_scans",
            label = "Direct Read Full Index Scans",
            block = InstanceDefinitionInstanceClosure1x11x6
        )
        metricQuery.metric(key = "consistent_read_gets", label = "Consistent Read Gets") {
            dataType(ExUnoDataType.COUNTER)

            category(Category.ACTIVITY)
            source("consistent_read_gets")
        }
        metricQuery.metric(key = "total_parse_count", label = "Total Parse Count") {
            dataType(ExUnoDataType.COUNTER)

            category(Category.ACTIVITY)
            source("total_parse_count")
        }
        metricQuery.metric(
            key = "parallel_execution_downgraded_25_to_50_percent",
            label = "Parallel Execution downgraded 25 to 50 percent"
        ) {
            dataType(ExUnoDataType.COUNTER)

            category(Category.ACTIVITY)
            source("parallel_execution_downgraded_25_to_50_percent")
        }
        metricQuery.metric(
            key = "parallel_execution_downgraded_to_serial",
            label = "Parallel Execution downgraded to serial",
            block = InstanceDefinitionInstanceClosure1x11x10
        )
        metricQuery.metric(key = "cpu_usage", label = "CPU Usage", block = InstanceDefinitionInstanceClosure1x11x11)
        metricQuery.metric(key = "executions", label = "Executions", block = InstanceDefinitionInstanceClosure1x11x12)
        metricQuery.metric(
            key = "user_rollback_undo_records_applied",
            label = "User Rollback Undo Records Applied",
            block = InstanceDefinitionInstanceClosure1x11x13
        )
        metricQuery.metric(
            key = "parallel_execution_downgraded_1_to_25_percent",
            label = "Parallel Execution downgraded 1 to 25 percent",
            block = InstanceDefinitionInstanceClosure1x11x14
        )
        metricQuery.metric(
            key = "parallel_execution_downgraded_75_to_99_percent",
            label = "Parallel Execution downgraded 75 to 99 percent",
            block = InstanceDefinitionInstanceClosure1x11x15
        )
        metricQuery.metric(
            key = "physical_reads_direct",
            label = "Physical Reads Direct",
            block = InstanceDefinitionInstanceClosure1x11x16
        )
        metricQuery.metric(key = "logons", label = "Logons", block = InstanceDefinitionInstanceClosure1x11x17)
        metricQuery.metric(
            key = "enqueue_deadlocks",
            label = "Enqueue Deadlocks",
            block = InstanceDefinitionInstanceClosure1x11x18
        )
        metricQuery.metric(
            key = "database_writer_checkpoints",
            label = "Database Writer Checkpoints",
            block = InstanceDefinitionInstanceClosure1x11x19
        )
        metricQuery.metric(
            key = "global_cache_current_blocks_received",
            label = "Global Cache Current Blocks Received",
            block = InstanceDefinitionInstanceClosure1x11x20
        )
        metricQuery.metric(
            key = "queries_parallelized",
            label = "Queries Parallelized",
            block = InstanceDefinitionInstanceClosure1x11x21
        )
        metricQuery.metric(
            key = "user_rollbacks",
            label = "User Rollbacks",
            block = InstanceDefinitionInstanceClosure1x11x22
        )
        metricQuery.metric(
            key = "consistent_read_undo_records_applied",
            label = "Consistent Read Undo Records Applied",
            block = InstanceDefinitionInstanceClosure1x11x23
        )
        metricQuery.metric(key = "enqueue_waits", label = "Enqueue Waits", block = InstanceDefinitionInstanceClosure1x11x24)
        metricQuery.metric(
            key = "physical_data_written",
            label = "Physical Data Written",
            block = InstanceDefinitionInstanceClosure1x11x25
        )
        metricQuery.metric(key = "disk_sorts", label = "Disk Sorts", block = InstanceDefinitionInstanceClosure1x11x26)
        metricQuery.metric(
            key = "network_data_sent_to_client",
            label = "Network Data Sent to Client",
            block = InstanceDefinitionInstanceClosure1x11x27
        )
        metricQuery.metric(
            key = "database_block_gets",
            label = "Database Block Gets",
            block = InstanceDefinitionInstanceClosure1x11x28
        )
        metricQuery.metric(
            key = "database_block_changes",
            label = "Database Block Changes",
            block = InstanceDefinitionInstanceClosure1x11x29
        )
        metricQuery.metric(
            key = "leaf_node_splits",
            label = "Leaf Node Splits",
            block = InstanceDefinitionInstanceClosure1x11x30
        )
        metricQuery.metric(
            key = "physical_writes_direct_lobs",
            label = "Physical Writes Direct Lobs",
            block = InstanceDefinitionInstanceClosure1x11x31
        )
        metricQuery.metric(
            key = "physical_application_write_io_requests",
            label = "Physical Application Write I/O Requests",
            block = InstanceDefinitionInstanceClosure1x11x32
        )
        metricQuery.metric(
            key = "parallel_execution_downgraded_50_to_75_percent",
            label = "Parallel Execution downgraded 50 to 75 percent",
            block = InstanceDefinitionInstanceClosure1x11x33
        )
        metricQuery.metric(
            key = "physical_writes_direct",
            label = "Physical Writes Direct",
            block = InstanceDefinitionInstanceClosure1x11x34
        )
        metricQuery.metric(
            key = "physical_application_data_read",
            label = "Physical Application Data Read",
            block = InstanceDefinitionInstanceClosure1x11x35
        )
        metricQuery.metric(
            key = "physical_application_data_written",
            label = "Physical Application Data Written",
            block = InstanceDefinitionInstanceClosure1x11x36
        )
        metricQuery.metric(
            key = "user_commits",
            label = "User Commits",
            block = InstanceDefinitionInstanceClosure1x11x37
        )
        metricQuery.metric(
            key = "hard_parse_count",
            label = "Hard Parse Count",
            block = InstanceDefinitionInstanceClosure1x11x38
        )
        metricQuery.metric(key = "user_calls", label = "User Calls", block = InstanceDefinitionInstanceClosure1x11x39)
        metricQuery.metric(
            key = "network_data_sent_to_dblink",
            label = "Network Data Sent to DBLink",
            block = InstanceDefinitionInstanceClosure1x11x40
        )
        metricQuery.metric(
            key = METRIC_TYPE_INSTANCE_ID,
            label = "Instance ID",
            block = InstanceDefinitionInstanceClosure1x11x41
        )
        metricQuery.metric(
            key = "short_table_scans",
            label = "Short Table Scans",
            block = InstanceDefinitionInstanceClosure1x11x42
        )
        metricQuery.metric(
            key = "rowid_ranges_full_index_scans",
            label = "RowID Ranges Full Index Scans",
            block = InstanceDefinitionInstanceClosure1x11x43
        )
        metricQuery.metric(
            key = "parallel_execution_operations_not_downgraded",
            label = "Parallel Execution Operations Not Downgraded",
            block = InstanceDefinitionInstanceClosure1x11x44
        )
        metricQuery.metric(
            key = "data_definition_language_statements_parallelized",
            label = "Data Definition Language Statements Parallelized",
            block = InstanceDefinitionInstanceClosure1x11x45
        )
        metricQuery.metric(
            key = "network_data_received_from_dblink",
            label = "Network Data Received From DBLink",
            block = InstanceDefinitionInstanceClosure1x11x46
        )
        metricQuery.metric(
            key = "physical_reads_direct_lobs",
            label = "Physical Reads Direct Lobs",
            block = InstanceDefinitionInstanceClosure1x11x47
        )
        metricQuery.metric(
            key = "enqueue_requests",
            label = "Enqueue Requests",
            block = InstanceDefinitionInstanceClosure1x11x48
        )
        metricQuery.metric(
            key = "network_data_received_from_client",
            label = "Network Data Received From Client",
            block = InstanceDefinitionInstanceClosure1x11x49
        )
        metricQuery.metric(
            key = "global_cache_consistent_read_blocks_received",
            label = "Global Cache Consistent Read Blocks Received",
            block = InstanceDefinitionInstanceClosure1x11x50
        )
        metricQuery.metric(
            key = "background_checkpoints",
            label = "Background Checkpoints",
            block = InstanceDefinitionInstanceClosure1x11x51
        )
        metricQuery.metric(
            key = "physical_data_read",
            label = "Physical Data Read",
            block = InstanceDefinitionInstanceClosure1x11x52
        )
        metricQuery.metric(
            key = "physical_application_read_io_requests",
            label = "Physical Application Read I/O Requests",
            block = InstanceDefinitionInstanceClosure1x11x53
        )
        metricQuery.metric(key = "redo_writes", label = "Redo Writes", block = InstanceDefinitionInstanceClosure1x11x54)
        metricQuery.metric(
            key = "failed_parse_count",
            label = "Failed Parse Count",
            block = InstanceDefinitionInstanceClosure1x11x55
        )
        metricQuery.metric(
            key = "redo_generated",
            label = "Redo Generated",
            block = InstanceDefinitionInstanceClosure1x11x56
        )
        metricQuery.metric(
            key = "consistent_read_blocks_created",
            label = "Consistent Read Blocks Created",
            block = InstanceDefinitionInstanceClosure1x11x57
        )
        metricQuery.metric(
            key = "branch_node_splits",
            label = "Branch Node Splits",
            block = InstanceDefinitionInstanceClosure1x11x58
        )
        metricQuery.metric(
            key = "recursive_calls",
            label = "Recursive Calls",
            block = InstanceDefinitionInstanceClosure1x11x59
        )
        metricQuery.metric(
            key = "consistent_read_changes",
            label = "Consistent Read Changes",
            block = InstanceDefinitionInstanceClosure1x11x60
        )
        metricQuery.metric(
            key = "open_cursors",
            label = "Open Cursors",
            block = InstanceDefinitionInstanceClosure1x11x61
        )
        metricQuery.metric(
            key = "enqueue_timeouts",
            label = "Enqueue Timeouts",
            block = InstanceDefinitionInstanceClosure1x11x62
        )
        metricQuery.metric(
            key = "long_table_scans",
            label = "Long Table Scans",
            block = InstanceDefinitionInstanceClosure1x11x63
        )
    }
}
