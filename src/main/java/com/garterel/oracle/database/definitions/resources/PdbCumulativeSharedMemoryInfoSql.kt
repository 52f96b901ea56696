/*
 * Builds per-PDB system statistic totals as one wide row. An inner query sums each statistic over
 * all instances. PIVOT then turns each listed statistic name into a column named with its
 * cumulative_ alias, and a join to GV$PDBS adds the PDB's own columns. Metric sources such as
 * CUMULATIVE_CPU_USAGE and pdbs.CON_ID refer to these aliases and table prefixes.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

/**
 * Callers receive the finished SQL text. Columns is interpolated with its string form, placed
 * right after SELECT DISTINCT.
 */
internal object PdbCumulativeSharedMemoryInfoSql : (Columns) -> String {
    /**
     * The raw string cannot use backslash escapes, so ${'$'} writes a literal dollar, and
     * trimIndent strips the shared indentation. For example, 'user commits' values of 10 and 5 for
     * con_id 3 on two instances sum to 15 in cumulative_user_commits. Statistics that are not
     * listed are dropped, and a missing one yields null. GV$PDBS can return one row per instance
     * for each con_id, and DISTINCT removes rows that are identical in every selected column.
     * Aliases must stay unique, and renaming one breaks any metric whose source names it.
     */
    override fun invoke(columns: Columns): String = """
                SELECT DISTINCT $columns
                FROM (
                    SELECT con_id, name AS stat_name, SUM(value) AS value
                    FROM GV${'$'}CON_SYSSTAT
                    GROUP BY con_id, name
                )
                PIVOT (
                    SUM(value) FOR stat_name IN (
                        'physical read total IO requests' cumulative_physical_read_io_requests,
                        'DML statements parallelized' cumulative_data_manipulation_language_statements_parallelized,
                        'physical write total IO requests' cumulative_physical_write_io_requests,
                        'index fast full scans (full)' cumulative_full_index_scans,
                        'index fast full scans (direct read)' cumulative_direct_read_full_index_scans,
                        'consistent gets' cumulative_consistent_read_gets,
                        'parse count (total)' cumulative_total_parse_count,
                        'Parallel operations downgraded 25 to 50 pct' cumulative_parallel_execution_downgraded_25_to_50_percent,
                        'Parallel operations downgraded to serial' cumulative_parallel_execution_downgraded_to_serial,
                        'CPU used by this session' cumulative_cpu_usage,
                        'execute count' cumulative_executions,
                        'rollback changes - undo records applied' cumulative_user_rollback_undo_records_applied,
                        'Parallel operations downgraded 1 to 25 pct' cumulative_parallel_execution_downgraded_1_to_25_percent,
                        'Parallel operations downgraded 75 to 99 pct' cumulative_parallel_execution_downgraded_75_to_99_percent,
                        'physical reads direct' cumulative_physical_reads_direct,
                        'logons cumulative' cumulative_logons,
                        'enqueue deadlocks' cumulative_enqueue_deadlocks,
                        'DBWR checkpoints' cumulative_database_writer_checkpoints,
                        'gc current blocks received' cumulative_global_cache_current_blocks_received,
                        'queries parallelized' cumulative_queries_parallelized,
                        'user rollbacks' cumulative_user_rollbacks,
                        'data blocks consistent reads - undo records applied' cumulative_consistent_read_undo_records_applied,
                        'enqueue waits' cumulative_enqueue_waits,
                        'physical write total bytes' cumulative_physical_data_written,
                        'sorts (disk)' cumulative_disk_sort,
                        'bytes sent via SQL*Net to client' cumulative_network_data_sent_to_client,
                        'db block gets' cumulative_database_block_gets,
                        'db block changes' cumulative_database_block_changes,
                        'leaf node splits' cumulative_leaf_node_splits,
                        'lob writes' cumulative_physical_writes_direct_lobs,
                        'physical write IO requests' cumulative_physical_application_write_io_requests,
                        'Parallel operations downgraded 50 to 75 pct' cumulative_parallel_execution_downgraded_50_to_75_percent,
                        'physical writes direct' cumulative_physical_writes_direct,
                        'physical read bytes' cumulative_physical_application_data_read,
                        'physical write bytes' cumulative_physical_application_data_written,
                        'user commits' cumulative_user_commits,
                        'parse count (hard)' cumulative_hard_parse_count,
                        'user calls' cumulative_user_calls,
                        'bytes sent via SQL*Net to dblink' cumulative_network_data_sent_to_dblink,
                        'table scans (short tables)' cumulative_short_table_scans,
                        'index fast full scans (rowid ranges)' cumulative_rowid_ranges_full_index_scans,
                        'Parallel operations not downgraded' cumulative_parallel_execution_operations_not_downgraded,
                        'DDL statements parallelized' cumulative_data_definition_language_statements_parallelized,
                        'bytes received via SQL*Net from dblink' cumulative_network_data_received_from_dblink,
                        'lob reads' cumulative_physical_reads_direct_lobs,
                        'enqueue requests' cumulative_enqueue_requests,
                        'bytes received via SQL*Net from client' cumulative_network_data_received_from_client,
                        'gc cr blocks received' cumulative_global_cache_consistent_read_blocks_received,
                        'background checkpoints completed' cumulative_background_checkpoints,
                        'physical read total bytes' cumulative_physical_data_read,
                        'physical read IO requests' cumulative_physical_application_read_io_requests,
                        'redo writes' cumulative_redo_writes,
                        'parse count (failures)' cumulative_failed_parse_count,
                        'redo size' cumulative_redo_generated,
                        'CR blocks created' cumulative_consistent_read_blocks_created,
                        'branch node splits' cumulative_branch_node_splits,
                        'recursive calls' cumulative_recursive_calls,
                        'consistent changes' cumulative_consistent_read_changes,
                        'opened cursors cumulative' cumulative_open_cursors,
                        'enqueue timeouts' cumulative_enqueue_timeouts,
                        'table scans (long tables)' cumulative_long_table_scans
                    )
                ) pdb_mem
                JOIN GV${'$'}PDBS pdbs ON pdb_mem.con_id = pdbs.con_id
            """.trimIndent()

}
