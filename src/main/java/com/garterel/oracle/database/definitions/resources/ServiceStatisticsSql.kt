/*
 * Produces the SQL behind the services metric query: it sums each statistic per service from
 * GV$SERVICE_STATS, then pivots the statistic names into named columns. The selected columns are
 * passed in from the metric query and spliced in after SELECT, and every metric source in
 * ServiceResourceKind must match one of the aliases listed in the pivot.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.model.Columns

/**
 * Builds the service statistics query, pivoting each statistic into its own column per service.
 */
internal object ServiceStatisticsSql : (Columns) -> String {
    /**
     * The inner query sums value across instances, e.g. 'user calls' of 10 and 15 for one service
     * become one row of 25; ${"$"} emits a literal dollar so GV$SERVICE_STATS is not read as a
     * template, and a statistic absent for a service yields null.
     */
    override fun invoke(columns: Columns): String = """
                SELECT $columns
                FROM (
                    SELECT service_name, stat_name, SUM(value) AS value
                    FROM GV${"$"}SERVICE_STATS vss
                    GROUP BY service_name, stat_name
                )
                PIVOT (
                    SUM(value) FOR stat_name IN (
                        'user calls' user_calls,
                        'opened cursors cumulative' open_cursors_count,
                        'user rollbacks' user_rollbacks,
                        'gc cr block receive time' gc_cr_block_receive_time,
                        'db block changes' db_block_changes,
                        'cluster wait time' cluster_wait_time,
                        'session logical reads' session_logical_reads,
                        'gc current blocks received' gc_current_blocks_received,
                        'gc current block receive time' gc_current_block_receive_time,
                        'concurrency wait time' concurrency_wait_time,
                        'sql execute elapsed time' sql_execute_elapsed_time,
                        'redo size' redo_size,
                        'execute count' execute_count,
                        'user commits' user_commits,
                        'gc cr blocks received' gc_cr_blocks_received,
                        'logons cumulative' logons_cumulative,
                        'physical writes' physical_writes,
                        'physical reads' physical_reads,
                        'workarea executions - optimal' workarea_executions_optimal,
                        'workarea executions - onepass' workarea_executions_onepass,
                        'application wait time' application_wait_time,
                        'user I/O wait time' user_io_wait_time,
                        'workarea executions - multipass' workarea_executions_multipass
                    )
                )
                ORDER BY service_name
            """.trimIndent()
}
