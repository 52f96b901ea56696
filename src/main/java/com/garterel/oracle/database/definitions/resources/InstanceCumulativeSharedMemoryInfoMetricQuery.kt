/*
 * Builds the instance metric query: it hands the builder the InstanceSystemStatisticsSql query,
 * then registers each instance statistic as a metric with a key, a label and a configuration
 * block. Most blocks are the field-less Instance…Metric objects defined alongside, each setting
 * data type, optional unit, category and source on the MetricBuilder it receives; three are inline
 * lambdas written in the same style. Every shown block with a plain source name uses that name as
 * its key, except the instance id metric. The object is public, while several of the metric
 * objects it passes are internal.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * The metric query for the instance resource.
 *
 */
object InstanceCumulativeSharedMemoryInfoMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    /**
     * The query is attached before any metric, and every metric below is added to this same query
     * builder.
     */
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        // The SQL comes from the InstanceSystemStatisticsSql declaration rather than being written
        // inline here.
        metricQuery.query(InstanceSystemStatisticsSql)

        // key and label are plain strings; block accepts any (MetricBuilder) -> Unit, so an object
        // such as InstancePhysicalReadIoRequestsMetric fits directly without a wrapping lambda.
        metricQuery.metric(
            key = "physical_read_io_requests",
            label = "Physical Read I/O Requests",
            block = InstancePhysicalReadIoRequestsMetric
        )
        metricQuery.metric(
            key = "data_manipulation_language_statements_parallelized",
            label = "Data Manipulation Language Statements Parallelized",
            block = InstanceDataManipulationLanguageStatementsParallelizedMetric
        )
        // Entries are not grouped by subject: read, write, parse, enqueue and parallel execution
        // metrics are interleaved, so search by key when adding or changing one.
        metricQuery.metric(
            key = "physical_write_io_requests",
            label = "Physical Write I/O Requests",
            block = InstancePhysicalWriteIoRequestsMetric
        )
        metricQuery.metric(
            key = "full_index_scans",
            label = "Full Index Scans",
            block = InstanceFullIndexScansMetric
        )
        metricQuery.metric(
            key = "direct_read_full_index_scans",
            label = "Direct Read Full Index Scans",
            block = InstanceDirectReadFullIndexScansMetric
        )
        // Inline blocks use the trailing-lambda form; the lambda has the MetricBuilder as
        // receiver, so dataType, category and source are called unqualified. No unit is set, and
        // the source matches the key.
        metricQuery.metric(key = "consistent_read_gets", label = "Consistent Read Gets") {
            dataType(ExUnoDataType.COUNTER)

            category(Category.ACTIVITY)
            source("consistent_read_gets")
        }
        // Same inline pattern as consistent_read_gets: a COUNTER in ACTIVITY with no unit whose
        // source equals the key.
        metricQuery.metric(key = "total_parse_count", label = "Total Parse Count") {
            dataType(ExUnoDataType.COUNTER)

            category(Category.ACTIVITY)
            source("total_parse_count")
        }
        // With a long key the lambda follows the closing parenthesis; this is the only parallel
        // execution bucket defined inline, the other buckets use objects.
        metricQuery.metric(
            key = "parallel_execution_downgraded_25_to_50_percent",
            label = "Parallel Execution downgraded 25 to 50 percent"
        ) {
            dataType(ExUnoDataType.COUNTER)

            category(Category.ACTIVITY)
            source("parallel_execution_downgraded_25_to_50_percent")
        }
        // The six parallel execution keys cover downgraded to serial, the 1 to 25, 25 to 50, 50 to
        // 75 and 75 to 99 percent bands, and not downgraded; they appear at scattered points in
        // the list.
        metricQuery.metric(
            key = "parallel_execution_downgraded_to_serial",
            label = "Parallel Execution downgraded to serial",
            block = InstanceParallelExecutionDowngradedToSerialMetric
        )
        // One-line call form where the arguments fit; the CPU usage object makes this a COUNTER in
        // CENTISECONDS.
        metricQuery.metric(key = "cpu_usage", label = "CPU Usage", block = InstanceCpuUsageMetric)
        metricQuery.metric(key = "executions", label = "Executions", block = InstanceExecutionsMetric)
        metricQuery.metric(
            key = "user_rollback_undo_records_applied",
            label = "User Rollback Undo Records Applied",
            block = InstanceUserRollbackUndoRecordsAppliedMetric
        )
        metricQuery.metric(
            key = "parallel_execution_downgraded_1_to_25_percent",
            label = "Parallel Execution downgraded 1 to 25 percent",
            block = InstanceParallelExecutionDowngraded1To25PercentMetric
        )
        metricQuery.metric(
            key = "parallel_execution_downgraded_75_to_99_percent",
            label = "Parallel Execution downgraded 75 to 99 percent",
            block = InstanceParallelExecutionDowngraded75To99PercentMetric
        )
        metricQuery.metric(
            key = "physical_reads_direct",
            label = "Physical Reads Direct",
            block = InstancePhysicalReadsDirectMetric
        )
        metricQuery.metric(key = "logons", label = "Logons", block = InstanceLogonsMetric)
        metricQuery.metric(
            key = "enqueue_deadlocks",
            label = "Enqueue Deadlocks",
            block = InstanceEnqueueDeadlocksMetric
        )
        metricQuery.metric(
            key = "database_writer_checkpoints",
            label = "Database Writer Checkpoints",
            block = InstanceDatabaseWriterCheckpointsMetric
        )
        metricQuery.metric(
            key = "global_cache_current_blocks_received",
            label = "Global Cache Current Blocks Received",
            block = InstanceGlobalCacheCurrentBlocksReceivedMetric
        )
        metricQuery.metric(
            key = "queries_parallelized",
            label = "Queries Parallelized",
            block = InstanceQueriesParallelizedMetric
        )
        metricQuery.metric(
            key = "user_rollbacks",
            label = "User Rollbacks",
            block = InstanceUserRollbacksMetric
        )
        // COUNTER in READS under ACTIVITY, whose source consistent_read_undo_records_applied
        // equals this key.
        metricQuery.metric(
            key = "consistent_read_undo_records_applied",
            label = "Consistent Read Undo Records Applied",
            block = InstanceConsistentReadUndoRecordsAppliedMetric
        )
        metricQuery.metric(key = "enqueue_waits", label = "Enqueue Waits", block = InstanceEnqueueWaitsMetric)
        metricQuery.metric(
            key = "physical_data_written",
            label = "Physical Data Written",
            block = InstancePhysicalDataWrittenMetric
        )
        metricQuery.metric(key = "disk_sorts", label = "Disk Sorts", block = InstanceDiskSortsMetric)
        metricQuery.metric(
            key = "network_data_sent_to_client",
            label = "Network Data Sent to Client",
            block = InstanceNetworkDataSentToClientMetric
        )
        metricQuery.metric(
            key = "database_block_gets",
            label = "Database Block Gets",
            block = InstanceDatabaseBlockGetsMetric
        )
        metricQuery.metric(
            key = "database_block_changes",
            label = "Database Block Changes",
            block = InstanceDatabaseBlockChangesMetric
        )
        metricQuery.metric(
            key = "leaf_node_splits",
            label = "Leaf Node Splits",
            block = InstanceLeafNodeSplitsMetric
        )
        metricQuery.metric(
            key = "physical_writes_direct_lobs",
            label = "Physical Writes Direct Lobs",
            block = InstancePhysicalWritesDirectLobsMetric
        )
        metricQuery.metric(
            key = "physical_application_write_io_requests",
            label = "Physical Application Write I/O Requests",
            block = InstancePhysicalApplicationWriteIoRequestsMetric
        )
        metricQuery.metric(
            key = "parallel_execution_downgraded_50_to_75_percent",
            label = "Parallel Execution downgraded 50 to 75 percent",
            block = InstanceParallelExecutionDowngraded50To75PercentMetric
        )
        metricQuery.metric(
            key = "physical_writes_direct",
            label = "Physical Writes Direct",
            block = InstancePhysicalWritesDirectMetric
        )
        metricQuery.metric(
            key = "physical_application_data_read",
            label = "Physical Application Data Read",
            block = InstancePhysicalApplicationDataReadMetric
        )
        metricQuery.metric(
            key = "physical_application_data_written",
            label = "Physical Application Data Written",
            block = InstancePhysicalApplicationDataWrittenMetric
        )
        metricQuery.metric(
            key = "user_commits",
            label = "User Commits",
            block = InstanceUserCommitsMetric
        )
        metricQuery.metric(
            key = "hard_parse_count",
            label = "Hard Parse Count",
            block = InstanceHardParseCountMetric
        )
        metricQuery.metric(key = "user_calls", label = "User Calls", block = InstanceUserCallsMetric)
        // The label says DBLink and the object name spells out DatabaseLink, while the key keeps
        // the short dblink form.
        metricQuery.metric(
            key = "network_data_sent_to_dblink",
            label = "Network Data Sent to DBLink",
            block = InstanceNetworkDataSentToDatabaseLinkMetric
        )
        // The key comes from the METRIC_TYPE_INSTANCE_ID constant rather than a literal, and the
        // block marks the metric as a property with source INST_ID, so this entry differs from the
        // counters around it.
        metricQuery.metric(
            key = METRIC_TYPE_INSTANCE_ID,
            label = "Instance ID",
            block = InstanceCumulativeSharedMemoryInfoInstanceIdMetric
        )
        metricQuery.metric(
            key = "short_table_scans",
            label = "Short Table Scans",
            block = InstanceShortTableScansMetric
        )
        metricQuery.metric(
            key = "rowid_ranges_full_index_scans",
            label = "RowID Ranges Full Index Scans",
            block = InstanceRowIdRangesFullIndexScansMetric
        )
        metricQuery.metric(
            key = "parallel_execution_operations_not_downgraded",
            label = "Parallel Execution Operations Not Downgraded",
            block = InstanceParallelExecutionOperationsNotDowngradedMetric
        )
        metricQuery.metric(
            key = "data_definition_language_statements_parallelized",
            label = "Data Definition Language Statements Parallelized",
            block = InstanceDataDefinitionLanguageStatementsParallelizedMetric
        )
        metricQuery.metric(
            key = "network_data_received_from_dblink",
            label = "Network Data Received From DBLink",
            block = InstanceNetworkDataReceivedFromDatabaseLinkMetric
        )
        metricQuery.metric(
            key = "physical_reads_direct_lobs",
            label = "Physical Reads Direct Lobs",
            block = InstancePhysicalReadsDirectLobsMetric
        )
        metricQuery.metric(
            key = "enqueue_requests",
            label = "Enqueue Requests",
            block = InstanceEnqueueRequestsMetric
        )
        metricQuery.metric(
            key = "network_data_received_from_client",
            label = "Network Data Received From Client",
            block = InstanceNetworkDataReceivedFromClientMetric
        )
        metricQuery.metric(
            key = "global_cache_consistent_read_blocks_received",
            label = "Global Cache Consistent Read Blocks Received",
            block = InstanceGlobalCacheConsistentReadBlocksReceivedMetric
        )
        metricQuery.metric(
            key = "background_checkpoints",
            label = "Background Checkpoints",
            block = InstanceBackgroundCheckpointsMetric
        )
        metricQuery.metric(
            key = "physical_data_read",
            label = "Physical Data Read",
            block = InstancePhysicalDataReadMetric
        )
        metricQuery.metric(
            key = "physical_application_read_io_requests",
            label = "Physical Application Read I/O Requests",
            block = InstancePhysicalApplicationReadIoRequestsMetric
        )
        metricQuery.metric(key = "redo_writes", label = "Redo Writes", block = InstanceRedoWritesMetric)
        metricQuery.metric(
            key = "failed_parse_count",
            label = "Failed Parse Count",
            block = InstanceFailedParseCountMetric
        )
        metricQuery.metric(
            key = "redo_generated",
            label = "Redo Generated",
            block = InstanceRedoGeneratedMetric
        )
        // COUNTER with a BLOCKS unit, keyed by the same text as its source.
        metricQuery.metric(
            key = "consistent_read_blocks_created",
            label = "Consistent Read Blocks Created",
            block = InstanceConsistentReadBlocksCreatedMetric
        )
        metricQuery.metric(
            key = "branch_node_splits",
            label = "Branch Node Splits",
            block = InstanceBranchNodeSplitsMetric
        )
        metricQuery.metric(
            key = "recursive_calls",
            label = "Recursive Calls",
            block = InstanceRecursiveCallsMetric
        )
        // COUNTER with no unit in ACTIVITY, keyed by its own source name consistent_read_changes.
        metricQuery.metric(
            key = "consistent_read_changes",
            label = "Consistent Read Changes",
            block = InstanceConsistentReadChangesMetric
        )
        metricQuery.metric(
            key = "open_cursors",
            label = "Open Cursors",
            block = InstanceOpenCursorsMetric
        )
        metricQuery.metric(
            key = "enqueue_timeouts",
            label = "Enqueue Timeouts",
            block = InstanceEnqueueTimeoutsMetric
        )
        // Last registration; anything added after it is simply appended to the same query builder.
        metricQuery.metric(
            key = "long_table_scans",
            label = "Long Table Scans",
            block = InstanceLongTableScansMetric
        )
    }
}
