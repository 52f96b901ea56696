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
            id = "physical_read_io_requests",
            displayName = "Physical Read I/O Requests",
            definition = InstanceDefinitionInstanceClosure1x11x2
        )
        metricQuery.metric(
            id = "data_manipulation_language_statements_parallelized",
            displayName = "Data Manipulation Language Statements Parallelized",
            definition = InstanceDefinitionInstanceClosure1x11x3
        )
        metricQuery.metric(
            id = "physical_write_io_requests",
            displayName = "Physical Write I/O Requests",
            definition = InstanceDefinitionInstanceClosure1x11x4
        )
        metricQuery.metric(
            id = "full_index_scans",
            displayName = "Full Index Scans",
            definition = InstanceDefinitionInstanceClosure1x11x5
        )
        metricQuery.metric(
            id = "direct_read_full_index_scans",
            displayName = "Direct Read Full Index Scans",
            definition = InstanceDefinitionInstanceClosure1x11x6
        )
        metricQuery.metric(id = "consistent_read_gets", displayName = "Consistent Read Gets") {
            dataType(ExUnoDataType.COUNTER)

            category(Category.ACTIVITY)
            source("consistent_read_gets")
        }
        metricQuery.metric(id = "total_parse_count", displayName = "Total Parse Count") {
            dataType(ExUnoDataType.COUNTER)

            category(Category.ACTIVITY)
            source("total_parse_count")
        }
        metricQuery.metric(
            id = "parallel_execution_downgraded_25_to_50_percent",
            displayName = "Parallel Execution downgraded 25 to 50 percent"
        ) {
            category(Category.ACTIVITY)
            source("parallel_execution_downgraded_25_to_50_percent")
        }
        metricQuery.metric(
            id = "parallel_execution_downgraded_to_serial",
            displayName = "Parallel Execution downgraded to serial",
            definition = InstanceDefinitionInstanceClosure1x11x10
        )
        metricQuery.metric(id = "cpu_usage", displayName = "CPU Usage", definition = InstanceDefinitionInstanceClosure1x11x11)
        metricQuery.metric(id = "executions", displayName = "Executions", definition = InstanceDefinitionInstanceClosure1x11x12)
        metricQuery.metric(
            id = "user_rollback_undo_records_applied",
            displayName = "User Rollback Undo Records Applied",
            definition = InstanceDefinitionInstanceClosure1x11x13
        )
        metricQuery.metric(
            id = "parallel_execution_downgraded_1_to_25_percent",
            displayName = "Parallel Execution downgraded 1 to 25 percent",
            definition = InstanceDefinitionInstanceClosure1x11x14
        )
        metricQuery.metric(
            id = "parallel_execution_downgraded_75_to_99_percent",
            displayName = "Parallel Execution downgraded 75 to 99 percent",
            definition = InstanceDefinitionInstanceClosure1x11x15
        )
        metricQuery.metric(
            id = "physical_reads_direct",
            displayName = "Physical Reads Direct",
            definition = InstanceDefinitionInstanceClosure1x11x16
        )
        metricQuery.metric(id = "logons", displayName = "Logons", definition = InstanceDefinitionInstanceClosure1x11x17)
        metricQuery.metric(
            id = "enqueue_deadlocks",
            displayName = "Enqueue Deadlocks",
            definition = InstanceDefinitionInstanceClosure1x11x18
        )
        metricQuery.metric(
            id = "database_writer_checkpoints",
            displayName = "Database Writer Checkpoints",
            definition = InstanceDefinitionInstanceClosure1x11x19
        )
        metricQuery.metric(
            id = "global_cache_current_blocks_received",
            displayName = "Global Cache Current Blocks Received",
            definition = InstanceDefinitionInstanceClosure1x11x20
        )
        metricQuery.metric(
            id = "queries_parallelized",
            displayName = "Queries Parallelized",
            definition = InstanceDefinitionInstanceClosure1x11x21
        )
        metricQuery.metric(
            id = "user_rollbacks",
            displayName = "User Rollbacks",
            definition = InstanceDefinitionInstanceClosure1x11x22
        )
        metricQuery.metric(
            id = "consistent_read_undo_records_applied",
            displayName = "Consistent Read Undo Records Applied",
            definition = InstanceDefinitionInstanceClosure1x11x23
        )
        metricQuery.metric(id = "enqueue_waits", displayName = "Enqueue Waits", definition = InstanceDefinitionInstanceClosure1x11x24)
        metricQuery.metric(
            id = "physical_data_written",
            displayName = "Physical Data Written",
            definition = InstanceDefinitionInstanceClosure1x11x25
        )
        metricQuery.metric(id = "disk_sorts", displayName = "Disk Sorts", definition = InstanceDefinitionInstanceClosure1x11x26)
        metricQuery.metric(
            id = "network_data_sent_to_client",
            displayName = "Network Data Sent to Client",
            definition = InstanceDefinitionInstanceClosure1x11x27
        )
        metricQuery.metric(
            id = "database_block_gets",
            displayName = "Database Block Gets",
            definition = InstanceDefinitionInstanceClosure1x11x28
        )
        metricQuery.metric(
            id = "database_block_changes",
            displayName = "Database Block Changes",
            definition = InstanceDefinitionInstanceClosure1x11x29
        )
        metricQuery.metric(
            id = "leaf_node_splits",
            displayName = "Leaf Node Splits",
            definition = InstanceDefinitionInstanceClosure1x11x30
        )
        metricQuery.metric(
            id = "physical_writes_direct_lobs",
            displayName = "Physical Writes Direct Lobs",
            definition = InstanceDefinitionInstanceClosure1x11x31
        )
        metricQuery.metric(
            id = "physical_application_write_io_requests",
            displayName = "Physical Application Write I/O Requests",
            definition = InstanceDefinitionInstanceClosure1x11x32
        )
        metricQuery.metric(
            id = "parallel_execution_downgraded_50_to_75_percent",
            displayName = "Parallel Execution downgraded 50 to 75 percent",
            definition = InstanceDefinitionInstanceClosure1x11x33
        )
        metricQuery.metric(
            id = "physical_writes_direct",
            displayName = "Physical Writes Direct",
            definition = InstanceDefinitionInstanceClosure1x11x34
        )
        metricQuery.metric(
            id = "physical_application_data_read",
            displayName = "Physical Application Data Read",
            definition = InstanceDefinitionInstanceClosure1x11x35
        )
        metricQuery.metric(
            id = "physical_application_data_written",
            displayName = "Physical Application Data Written",
            definition = InstanceDefinitionInstanceClosure1x11x36
        )
        metricQuery.metric(
            id = "user_commits",
            displayName = "User Commits",
            definition = InstanceDefinitionInstanceClosure1x11x37
        )
        metricQuery.metric(
            id = "hard_parse_count",
            displayName = "Hard Parse Count",
            definition = InstanceDefinitionInstanceClosure1x11x38
        )
        metricQuery.metric(id = "user_calls", displayName = "User Calls", definition = InstanceDefinitionInstanceClosure1x11x39)
        metricQuery.metric(
            id = "network_data_sent_to_dblink",
            displayName = "Network Data Sent to DBLink",
            definition = InstanceDefinitionInstanceClosure1x11x40
        )
        metricQuery.metric(
            id = METRIC_TYPE_INSTANCE_ID,
            displayName = "Instance ID",
            definition = InstanceDefinitionInstanceClosure1x11x41
        )
        metricQuery.metric(
            id = "short_table_scans",
            displayName = "Short Table Scans",
            definition = InstanceDefinitionInstanceClosure1x11x42
        )
        metricQuery.metric(
            id = "rowid_ranges_full_index_scans",
            displayName = "RowID Ranges Full Index Scans",
            definition = InstanceDefinitionInstanceClosure1x11x43
        )
        metricQuery.metric(
            id = "parallel_execution_operations_not_downgraded",
            displayName = "Parallel Execution Operations Not Downgraded",
            definition = InstanceDefinitionInstanceClosure1x11x44
        )
        metricQuery.metric(
            id = "data_definition_language_statements_parallelized",
            displayName = "Data Definition Language Statements Parallelized",
            definition = InstanceDefinitionInstanceClosure1x11x45
        )
        metricQuery.metric(
            id = "network_data_received_from_dblink",
            displayName = "Network Data Received From DBLink",
            definition = InstanceDefinitionInstanceClosure1x11x46
        )
        metricQuery.metric(
            id = "physical_reads_direct_lobs",
            displayName = "Physical Reads Direct Lobs",
            definition = InstanceDefinitionInstanceClosure1x11x47
        )
        metricQuery.metric(
            id = "enqueue_requests",
            displayName = "Enqueue Requests",
            definition = InstanceDefinitionInstanceClosure1x11x48
        )
        metricQuery.metric(
            id = "network_data_received_from_client",
            displayName = "Network Data Received From Client",
            definition = InstanceDefinitionInstanceClosure1x11x49
        )
        metricQuery.metric(
            id = "global_cache_consistent_read_blocks_received",
            displayName = "Global Cache Consistent Read Blocks Received",
            definition = InstanceDefinitionInstanceClosure1x11x50
        )
        metricQuery.metric(
            id = "background_checkpoints",
            displayName = "Background Checkpoints",
            definition = InstanceDefinitionInstanceClosure1x11x51
        )
        metricQuery.metric(
            id = "physical_data_read",
            displayName = "Physical Data Read",
            definition = InstanceDefinitionInstanceClosure1x11x52
        )
        metricQuery.metric(
            id = "physical_application_read_io_requests",
            displayName = "Physical Application Read I/O Requests",
            definition = InstanceDefinitionInstanceClosure1x11x53
        )
        metricQuery.metric(id = "redo_writes", displayName = "Redo Writes", definition = InstanceDefinitionInstanceClosure1x11x54)
        metricQuery.metric(
            id = "failed_parse_count",
            displayName = "Failed Parse Count",
            definition = InstanceDefinitionInstanceClosure1x11x55
        )
        metricQuery.metric(
            id = "redo_generated",
            displayName = "Redo Generated",
            definition = InstanceDefinitionInstanceClosure1x11x56
        )
        metricQuery.metric(
            id = "consistent_read_blocks_created",
            displayName = "Consistent Read Blocks Created",
            definition = InstanceDefinitionInstanceClosure1x11x57
        )
        metricQuery.metric(
            id = "branch_node_splits",
            displayName = "Branch Node Splits",
            definition = InstanceDefinitionInstanceClosure1x11x58
        )
        metricQuery.metric(
            id = "recursive_calls",
            displayName = "Recursive Calls",
            definition = InstanceDefinitionInstanceClosure1x11x59
        )
        metricQuery.metric(
            id = "consistent_read_changes",
            displayName = "Consistent Read Changes",
            definition = InstanceDefinitionInstanceClosure1x11x60
        )
        metricQuery.metric(
            id = "open_cursors",
            displayName = "Open Cursors",
            definition = InstanceDefinitionInstanceClosure1x11x61
        )
        metricQuery.metric(
            id = "enqueue_timeouts",
            displayName = "Enqueue Timeouts",
            definition = InstanceDefinitionInstanceClosure1x11x62
        )
        metricQuery.metric(
            id = "long_table_scans",
            displayName = "Long Table Scans",
            definition = InstanceDefinitionInstanceClosure1x11x63
        )
    }
}
