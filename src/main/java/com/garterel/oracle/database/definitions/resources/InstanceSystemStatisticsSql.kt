/*
 * Builds the query for per-instance system statistics: the inner select sums value per statistic
 * name and instance from GV$SYSSTAT, and PIVOT turns each listed statistic into a column named by
 * its alias. INST_ID is left as the only other column, so the result has one row per instance.
 * Metric definitions in this package read these aliases as their sources, for example
 * short_table_scans, user_calls and rowid_ranges_full_index_scans. Statistics outside the IN list
 * are dropped, and a listed one missing for an instance comes back NULL.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * The select list arrives as Columns and its string form is spliced in after SELECT. The returned
 * text keeps its indentation and leading newline because trimIndent is not applied, and SQL
 * ignores that whitespace.
 */
internal object InstanceSystemStatisticsSql : (Columns, OracleDbConfigurationContext) -> String {
    override fun invoke(columns: Columns, context: OracleDbConfigurationContext): String {
        // ${'$'} writes a literal dollar so GV$SYSSTAT is not read as a Kotlin template, and
        // inst_ID and INST_ID name the same column because unquoted identifiers ignore case. The
        // quoted names in the IN list must match the statistic names exactly, including case and
        // spacing. For example, if instance 2 reports 'user commits' as 40, its result row has
        // user_commits 40. A new statistic needs an alias here and a metric whose source uses that
        // same name.
        return """
        SELECT $columns
        FROM (
            SELECT inst_ID, name AS stat_name, SUM(value) AS value
            FROM GV${'$'}SYSSTAT
            GROUP BY NAME, INST_ID
        )
        PIVOT (SUM(value) FOR stat_name IN (
                'DML statements parallelized' data_manipulation_language_statements_parallelized,
                'physical write total IO requests' physical_write_io_requests,
                'index fast full scans (full)' full_index_scans,
                'index fast full scans (direct read)' direct_read_full_index_scans,
                'consistent gets' consistent_read_gets,
                'parse count (total)' total_parse_count,
                'Parallel operations downgraded 25 to 50 pct' parallel_execution_downgraded_25_to_50_percent,
                'Parallel operations downgraded to serial' parallel_execution_downgraded_to_serial,
                'physical read IO requests' physical_application_read_io_requests,
                'CPU used by this session' cpu_usage,
                'execute count' executions,
                'redo size' redo_generated,
                'rollback changes - undo records applied' user_rollback_undo_records_applied,
                'Parallel operations downgraded 1 to 25 pct' parallel_execution_downgraded_1_to_25_percent,
                'Parallel operations downgraded 75 to 99 pct' parallel_execution_downgraded_75_to_99_percent,
                'physical reads direct' physical_reads_direct,
                'logons cumulative' logons,
                'enqueue deadlocks' enqueue_deadlocks,
                'DBWR checkpoints' database_writer_checkpoints,
                'gc current blocks received' global_cache_current_blocks_received,
                'queries parallelized' queries_parallelized,
                'user rollbacks' user_rollbacks,
                'data blocks consistent reads - undo records applied' consistent_read_undo_records_applied,
                'enqueue waits' enqueue_waits,
                'physical write total bytes' physical_data_written,
                'sorts (disk)' disk_sorts,
                'bytes sent via SQL*Net to client' network_data_sent_to_client,
                'db block gets' database_block_gets,
                'db block changes' database_block_changes,
                'leaf node splits' leaf_node_splits,
                'lob writes' physical_writes_direct_lobs,
                'physical write IO requests' physical_application_write_io_requests,
                'Parallel operations downgraded 50 to 75 pct' parallel_execution_downgraded_50_to_75_percent,
                'physical writes direct' physical_writes_direct,
                'physical read bytes' physical_application_data_read,
                'physical write bytes' physical_application_data_written,
                'user commits' user_commits,
                'parse count (hard)' hard_parse_count,
                'user calls' user_calls,
                'bytes sent via SQL*Net to dblink' network_data_sent_to_dblink,
                'table scans (short tables)' short_table_scans,
                'index fast full scans (rowid ranges)' rowid_ranges_full_index_scans,
                'Parallel operations not downgraded' parallel_execution_operations_not_downgraded,
                'DDL statements parallelized' data_definition_language_statements_parallelized,
                'bytes received via SQL*Net from dblink' network_data_received_from_dblink,
                'lob reads' physical_reads_direct_lobs,
                'enqueue requests' enqueue_requests,
                'bytes received via SQL*Net from client' network_data_received_from_client,
                'gc cr blocks received' global_cache_consistent_read_blocks_received,
                'background checkpoints completed' background_checkpoints,
                'physical read total bytes' physical_data_read,
                'physical read total IO requests' physical_read_io_requests,
                'redo writes' redo_writes,
                'parse count (failures)' failed_parse_count,
                'redo size' redo_size,
                'CR blocks created' consistent_read_blocks_created,
                'branch node splits' branch_node_splits,
                'recursive calls' recursive_calls,
                'consistent changes' consistent_read_changes,
                'opened cursors cumulative' open_cursors,
                'enqueue timeouts' enqueue_timeouts,
                'table scans (long tables)' long_table_scans
            )
        )   """
    }
}
