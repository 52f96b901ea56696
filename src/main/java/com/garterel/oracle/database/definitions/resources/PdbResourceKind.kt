/*
 * Assembles the PDB resource kind by filling a ResourceKindBuilder in a fixed sequence: a name and
 * key set first, then four metric queries. Three queries take named configuration functions, while
 * the fourth is declared inline with its SQL and every metric it exposes. Each metric call pairs a
 * key, a display label and a configuring function, which is either one of the per-metric objects
 * or values in this package or an inline lambda. The object holds no state of its own, so each
 * invocation issues the same sequence of builder calls.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Silences the unused and ObjectPropertyName inspections for this object; it has no effect on what
 * the builder receives.
 */
@Suppress("unused", "ObjectPropertyName")
internal object PdbResourceKind: (ResourceKindBuilder<OracleDbConfigurationContext>) -> Unit {
    /**
     * Every step runs inside apply on the given builder; the builder apply returns is discarded,
     * because invoke returns Unit and its whole effect is the calls made on the builder.
     */
    override fun invoke(builder: ResourceKindBuilder<OracleDbConfigurationContext>) {
        builder.apply {
            // The identity settings, the literal name string and PdbKeys, are issued before any
            // metric query is added.
            name("name")
            keys(PdbKeys)

            // Each metricQuery call pairs a query key with a configuration function; these three
            // reuse named definitions, so changing their metrics means editing those definitions
            // rather than this block.
            metricQuery("pdbs", PdbsMetricQuery)
            metricQuery("pdb_aggregate_session_info", PdbAggregateSessionInfoMetricQuery)
            metricQuery("pdb_aggregate_disk_info", PdbAggregateDiskInfoMetricQuery)
            // This query is configured inline through a trailing lambda: its SQL is set first,
            // then each of its metrics in turn.
            metricQuery("pdb_cumulative_shared_memory_info") {
                // The SQL text comes from PdbCumulativeSharedMemoryInfoSql, and every metric call
                // below belongs to this query rather than to the three above.
                query(PdbCumulativeSharedMemoryInfoSql)

                // In each metric call the first string is the key, the second the display label
                // and the third the configuring function; the keys within this query are all
                // distinct.
                metric("guid", "GUID", PdbCumulativeSharedMemoryInfoGuidMetric)
                metric("container_id", "Container ID", PdbCumulativeSharedMemoryInfoContainerIdMetric)
                metric("physical_read_io_requests", "Physical Read I/O Requests", PdbPhysicalReadIoRequestsMetric)
                metric("data_manipulation_language_statements_parallelized", "Data Manipulation Language Statements Parallelized", PdbDmlStatementsParallelizedMetric)
                metric("physical_write_io_requests", "Physical Write I/O Requests", PdbPhysicalWriteIoRequestsMetric)
                // Inline metrics set the same fields as the named objects; this one and the next
                // differ only in key, label and source, both counting SCANS in ACTIVITY.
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
                // Unlike the two scan metrics above, this inline metric sets no unit, only its
                // type, category and source.
                metric("consistent_read_gets", "Consistent Read Gets") {
                    dataType(ExUnoDataType.COUNTER)
                    category(Category.ACTIVITY)
                    source("CUMULATIVE_CONSISTENT_READ_GETS")
                }
                // Named metric functions are passed as values here rather than invoked, so their
                // settings are applied by the builder's metric method.
                metric("total_parse_count", "Total Parse Count", PdbTotalParseCountMetric)
                metric("parallel_execution_downgraded_25_to_50_percent", "Parallel Execution downgraded 25 to 50 percent", PdbParallelExecutionDowngraded25To50PercentMetric)
                metric("parallel_execution_downgraded_to_serial", "Parallel Execution downgraded to serial", PdbParallelExecutionDowngradedToSerialMetric)
                metric("cpu_usage", "CPU Usage", PdbCpuUsageMetric)
                metric("executions", "Executions", PdbExecutionsMetric)
                metric("user_rollback_undo_records_applied", "User Rollback Undo Records Applied", PdbUserRollbackUndoRecordsAppliedMetric)
                metric("parallel_execution_downgraded_1_to_25_percent", "Parallel Execution downgraded 1 to 25 percent", PdbParallelExecutionDowngraded1To25PercentMetric)
                metric("parallel_execution_downgraded_75_to_99_percent","Parallel Execution downgraded 75 to 99 percent", PdbParallelExecutionDowngraded75To99PercentMetric)
                // This metric and physical_reads_direct_lobs further down use objects with
                // different categories, ACTIVITY here and DISK for the LOB variant.
                metric("physical_reads_direct","Physical Reads Direct", PdbPhysicalReadsDirectMetric)
                metric("logons", "Cumulative Logons", PdbLogonsMetric)
                metric("enqueue_deadlocks","Enqueue Deadlocks", PdbEnqueueDeadlocksMetric)
                metric("database_writer_checkpoints", "Database Writer Checkpoints", PdbDatabaseWriterCheckpointsMetric)
                metric("global_cache_current_blocks_received", "Global Cache Current Blocks Received", PdbGlobalCacheCurrentBlocksReceivedMetric)
                metric("queries_parallelized", "Queries Parallelized", PdbQueriesParallelizedMetric)
                metric("user_rollbacks", "User Rollbacks", PdbUserRollbacksMetric)
                metric("consistent_read_undo_records_applied", "Consistent Read Undo Records Applied", PdbConsistentReadUndoRecordsAppliedMetric)
                metric("enqueue_waits", "Enqueue Waits", PdbEnqueueWaitsMetric)
                metric("physical_data_written", "Physical Data Written", PdbPhysicalDataWrittenMetric)
                metric("disk_sorts", "Disk Sorts", PdbDiskSortsMetric)
                metric("network_data_sent_to_client", "Network Data Sent to Client", PdbNetworkDataSentToClientMetric)
                metric("database_block_gets", "Cumulative Database Block Gets", PdbDatabaseBlockGetsMetric)
                metric("database_block_changes", "Database Block Changes", PdbDatabaseBlockChangesMetric)
                metric("leaf_node_splits", "Cumulative Leaf Node Splits", PdbLeafNodeSplitsMetric)
                metric("physical_writes_direct_lobs", "Physical Writes Direct Lobs", PdbPhysicalWritesDirectLobsMetric)
                metric("physical_application_write_io_requests", "Physical Application Write I/O Requests", PdbPhysicalApplicationWriteIoRequestsMetric)
                metric("parallel_execution_downgraded_50_to_75_percent", "Parallel Execution downgraded 50 to 75 percent", PdbParallelExecutionDowngraded50To75PercentMetric)
                // These two keys are written in upper case, so they differ in case from the
                // snake_case keys used for the other metrics of this query.
                metric("CUMULATIVE_PHYSICAL_WRITES_DIRECT", "Physical Writes Direct", PdbCumulativePhysicalWritesDirectMetric)
                metric("CUMULATIVE_PHYSICAL_APPLICATION_DATA_READ", "Physical Application Data Read", PdbCumulativePhysicalApplicationDataReadMetric)
                metric("physical_application_data_written", "Physical Application Data Written", PdbPhysicalApplicationDataWrittenMetric)
                metric("user_commits", "User Commits", PdbUserCommitsMetric)
                metric("hard_parse_count", "Hard Parse Count", PdbHardParseCountMetric)
                metric("user_calls", "User Calls", PdbUserCallsMetric)
                metric("network_data_sent_to_dblink", "Network Data Sent to DBLink", PdbNetworkDataSentToDblinkMetric)
                metric("short_table_scans", "Short Table Scans", PdbShortTableScansMetric)
                metric("row_id_ranges_full_index_scans", "Row ID Ranges Full Index Scans", PdbRowIdRangesFullIndexScansMetric)
                metric("parallel_execution_operations_not_downgraded", "Parallel Execution Operations Not Downgraded", PdbParallelExecutionOperationsNotDowngradedMetric)
                metric("data_definition_language_statements_parallelized","Data Definition Language Statements Parallelized", PdbDdlStatementsParallelizedMetric)
                metric("network_data_received_from_dblink", "Network Data Received From DBLink", PdbNetworkDataReceivedFromDblinkMetric)
                metric("physical_reads_direct_lobs", "Physical Reads Direct Lobs", PdbPhysicalReadsDirectLobsMetric)
                metric("enqueue_requests", "Enqueue Requests", PdbEnqueueRequestsMetric)
                metric("network_data_received_from_client", "Network Data Received From Client", PdbNetworkDataReceivedFromClientMetric)
                metric("global_cache_consistent_read_blocks_received", "Global Cache Consistent Read Blocks Received", PdbGlobalCacheConsistentReadBlocksReceivedMetric)
                metric("background_checkpoints", "Background Checkpoints", PdbBackgroundCheckpointsMetric)
                metric("physical_data_read", "Physical Data Read", PdbPhysicalDataReadMetric)
                metric("physical_application_read_io_requests", "Physical Application Read I/O Requests", PdbPhysicalApplicationReadIoRequestsMetric)
                // redo_writes and redo_generated both sit in the ACTIVITY category but count
                // WRITES and BYTES respectively, so they are not directly comparable.
                metric("redo_writes", "Redo Writes", PdbRedoWritesMetric)
                metric("failed_parses", "Failed Parses", PdbFailedParsesMetric)
                metric("redo_generated", "Redo Generated", PdbRedoGeneratedMetric)
                metric("consistent_read_blocks_created", "Consistent Read Blocks Created", PdbConsistentReadBlocksCreatedMetric)
                metric("branch_node_splits", "Branch Node Splits", PdbBranchNodeSplitsMetric)
                metric("recursive_calls", "Recursive Calls", PdbRecursiveCallsMetric)
                metric("consistent_read_changes", "Consistent Read Changes", PdbConsistentReadChangesMetric)
                metric("open_cursors", "Open Cursors", PdbOpenCursorsMetric)
                metric("enqueue_timeouts", "Enqueue Timeouts", PdbEnqueueTimeoutsMetric)
                metric("long_table_scans", "Long Table Scans", PdbLongTableScansMetric)
            }
        }
    }
}
