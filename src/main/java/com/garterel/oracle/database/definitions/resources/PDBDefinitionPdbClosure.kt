package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

@Suppress("unused", "ObjectPropertyName")
internal object PDBDefinitionPdbClosure: (ResourceKindBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(builder: ResourceKindBuilder<OracleDbConfigurationContext>) {
        builder.apply {
            name("name")
            keys(PDBDefinitionPdbClosure1x1)

            metricQuery("pdbs", PDBDefinitionPdbClosure1x2)
            metricQuery("pdb_aggregate_session_info", PDBDefinitionPdbClosure1x3)
            metricQuery("pdb_aggregate_disk_info", PDBDefinitionPdbClosure1x4)
            metricQuery("pdb_cumulative_shared_memory_info") {
                query(PDBDefinitionPdbClosure1x5x1)

                metric("guid", "GUID", PDBDefinitionPdbClosure1x5x2)
                metric("container_id", "Container ID", PDBDefinitionPdbClosure1x5x3)
                metric("physical_read_io_requests", "Physical Read I/O Requests", PDBDefinitionPdbClosure1x5x4)
                metric("data_manipulation_language_statements_parallelized", "Data Manipulation Language Statements Parallelized", PDBDefinitionPdbClosure1x5x5)
                metric("physical_write_io_requests", "Physical Write I/O Requests", PDBDefinitionPdbClosure1x5x6)
                metric("full_index_scans", "Full Index Scans") {
                    dataType(ExUnoDataType.COUNTER)
                    unit(ExUnoUnit.SCANS)
                    category(Category.ACTIVITY)
                    source("CUMULATIVE_FULL_INDEX_SCANS")
                }
                metric("direct_read_full_index_scans", "Direct Read Full Index Scans") {
                    dataType(ExUnoDataType.COUNTER)
                    unit(ExUnoUnit.SCANS)
                    category(Category.ACTIVITY)
                    source("CUMULATIVE_DIRECT_READ_FULL_INDEX_SCANS")
                }
                metric("consistent_read_gets", "Consistent Read Gets") {
                    dataType(ExUnoDataType.COUNTER)
                    category(Category.ACTIVITY)
                    source("CUMULATIVE_CONSISTENT_READ_GETS")
                }
                metric("total_parse_count", "Total Parse Count", PDBDefinitionPdbClosure1x5x10)
                metric("parallel_execution_downgraded_25_to_50_percent", "Parallel Execution downgraded 25 to 50 percent", PDBDefinitionPdbClosure1x5x11)
                metric("parallel_execution_downgraded_to_serial", "Parallel Execution downgraded to serial", PDBDefinitionPdbClosure1x5x12)
                metric("cpu_usage", "CPU Usage", PDBDefinitionPdbClosure1x5x13)
                metric("executions", "Executions", PDBDefinitionPdbClosure1x5x14)
                metric("user_rollback_undo_records_applied", "User Rollback Undo Records Applied", PDBDefinitionPdbClosure1x5x15)
                metric("parallel_execution_downgraded_1_to_25_percent", "Parallel Execution downgraded 1 to 25 percent", PDBDefinitionPdbClosure1x5x16)
                metric("parallel_execution_downgraded_75_to_99_percent","Parallel Execution downgraded 75 to 99 percent", PDBDefinitionPdbClosure1x5x17)
                metric("physical_reads_direct","Physical Reads Direct", PDBDefinitionPdbClosure1x5x18)
                metric("logons", "Cumulative Logons", PDBDefinitionPdbClosure1x5x19)
                metric("enqueue_deadlocks","Enqueue Deadlocks", PDBDefinitionPdbClosure1x5x20)
                metric("database_writer_checkpoints", "Database Writer Checkpoints", PDBDefinitionPdbClosure1x5x21)
                metric("global_cache_current_blocks_received", "Global Cache Current Blocks Received", PDBDefinitionPdbClosure1x5x22)
                metric("queries_parallelized", "Queries Parallelized", PDBDefinitionPdbClosure1x5x23)
                metric("user_rollbacks", "User Rollbacks", PDBDefinitionPdbClosure1x5x24)
                metric("consistent_read_undo_records_applied", "Consistent Read Undo Records Applied", PDBDefinitionPdbClosure1x5x25)
                metric("enqueue_waits", "Enqueue Waits", PDBDefinitionPdbClosure1x5x26)
                metric("physical_data_written", "Physical Data Written", PDBDefinitionPdbClosure1x5x27)
                metric("disk_sorts", "Disk Sorts", PDBDefinitionPdbClosure1x5x28)
                metric("network_data_sent_to_client", "Network Data Sent to Client", PDBDefinitionPdbClosure1x5x29)
                metric("database_block_gets", "Cumulative Database Block Gets", PDBDefinitionPdbClosure1x5x30)
                metric("database_block_changes", "Database Block Changes", PDBDefinitionPdbClosure1x5x31)
                metric("leaf_node_splits", "Cumulative Leaf Node Splits", PDBDefinitionPdbClosure1x5x32)
                metric("physical_writes_direct_lobs", "Physical Writes Direct Lobs", PDBDefinitionPdbClosure1x5x33)
                metric("physical_application_write_io_requests", "Physical Application Write I/O Requests", PDBDefinitionPdbClosure1x5x34)
                metric("parallel_execution_downgraded_50_to_75_percent", "Parallel Execution downgraded 50 to 75 percent", PDBDefinitionPdbClosure1x5x35)
                metric("CUMULATIVE_PHYSICAL_WRITES_DIRECT", "Physical Writes Direct", PDBDefinitionPdbClosure1x5x36)
                metric("CUMULATIVE_PHYSICAL_APPLICATION_DATA_READ", "Physical Application Data Read", PDBDefinitionPdbClosure1x5x37)
                metric("physical_application_data_written", "Physical Application Data Written", PDBDefinitionPdbClosure1x5x38)
                metric("user_commits", "User Commits", PDBDefinitionPdbClosure1x5x39)
                metric("hard_parse_count", "Hard Parse Count", PDBDefinitionPdbClosure1x5x40)
                metric("user_calls", "User Calls", PDBDefinitionPdbClosure1x5x41)
                metric("network_data_sent_to_dblink", "Network Data Sent to DBLink", PDBDefinitionPdbClosure1x5x42)
                metric("short_table_scans", "Short Table Scans", PDBDefinitionPdbClosure1x5x43)
                metric("row_id_ranges_full_index_scans", "Row ID Ranges Full Index Scans", PDBDefinitionPdbClosure1x5x44)
                metric("parallel_execution_operations_not_downgraded", "Parallel Execution Operations Not Downgraded", PDBDefinitionPdbClosure1x5x45)
                metric("data_definition_language_statements_parallelized","Data Definition Language Statements Parallelized", PDBDefinitionPdbClosure1x5x46)
                metric("network_data_received_from_dblink", "Network Data Received From DBLink", PDBDefinitionPdbClosure1x5x47)
                metric("physical_reads_direct_lobs", "Physical Reads Direct Lobs", PDBDefinitionPdbClosure1x5x48)
                metric("enqueue_requests", "Enqueue Requests", PDBDefinitionPdbClosure1x5x49)
                metric("network_data_received_from_client", "Network Data Received From Client", PDBDefinitionPdbClosure1x5x50)
                metric("global_cache_consistent_read_blocks_received", "Global Cache Consistent Read Blocks Received", PDBDefinitionPdbClosure1x5x51)
                metric("background_checkpoints", "Background Checkpoints", PDBDefinitionPdbClosure1x5x52)
                metric("physical_data_read", "Physical Data Read", PDBDefinitionPdbClosure1x5x53)
                metric("physical_application_read_io_requests", "Physical Application Read I/O Requests", PDBDefinitionPdbClosure1x5x54)
                metric("redo_writes", "Redo Writes", PDBDefinitionPdbClosure1x5x55)
                metric("failed_parses", "Failed Parses", PDBDefinitionPdbClosure1x5x56)
                metric("redo_generated", "Redo Generated", PDBDefinitionPdbClosure1x5x57)
                metric("consistent_read_blocks_created", "Consistent Read Blocks Created", PDBDefinitionPdbClosure1x5x58)
                metric("branch_node_splits", "Branch Node Splits", PDBDefinitionPdbClosure1x5x59)
                metric("recursive_calls", "Recursive Calls", PDBDefinitionPdbClosure1x5x60)
                metric("consistent_read_changes", "Consistent Read Changes", PDBDefinitionPdbClosure1x5x61)
                metric("open_cursors", "Open Cursors", PDBDefinitionPdbClosure1x5x62)
                metric("enqueue_timeouts", "Enqueue Timeouts", PDBDefinitionPdbClosure1x5x63)
                metric("long_table_scans", "Long Table Scans", PDBDefinitionPdbClosure1x5x64)
            }
        }
    }
}
