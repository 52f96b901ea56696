/*
 * Defines the service resource kind: it names the kind service_name, takes its key from
 * ServiceKeys and adds one metric query, services, whose SQL comes from ServiceStatisticsSql.
 * Inside that query each metric call registers an id, a display label and a configuration, most of
 * them the named metric definitions in this package. Each configuration's source names a column of
 * the pivoted query, so a metric and its pivot alias in ServiceStatisticsSql must change together.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object ServiceResourceKind : (ResourceKindBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(resourceKind: ResourceKindBuilder<OracleDbConfigurationContext>) {
        // The kind's name is the same string as its key column and the first metric id.
        resourceKind.name(
            "service_name"
        )
        // ServiceKeys declares service_name as the sole key; the pivot in ServiceStatisticsSql
        // groups on the remaining service_name column, giving one row per service, so each key
        // value appears once.
        resourceKind.keys(
            ServiceKeys
        )
        resourceKind.metricQuery(
            "services"
        ) {
            // ServiceStatisticsSql receives the selected columns and returns the SQL text, so
            // every source below has to be a column its pivot produces.
            query(
                ServiceStatisticsSql
            )
            // Each call takes an id, a label and a configuration, e.g. id user_calls, label User
            // Calls, source USER_CALLS; receiver lambdas and function-type objects are the same
            // Kotlin type, so both styles mix here.
            metric(
                "service_name",
                "Name",
                ServiceNameMetric
            )
            metric(
                "user_calls",
                "User Calls",
                ServiceUserCallsMetric
            )
            metric(
                "user_rollbacks",
                "User Rollbacks",
                ServiceUserRollbacksMetric
            )
            metric(
                "database_block_changes",
                "Database Block Changes",
                ServiceDatabaseBlockChangesMetric
            )
            metric(
                "cluster_wait_time",
                "Cluster Wait Time",
                ServiceClusterWaitTimeMetric
            )
            metric(
                "session_logical_reads",
                "Session Logical Reads",
                ServiceSessionLogicalReadsMetric
            )
            metric(
                "gc_current_blocks_received",
                "Global Cache Current Blocks Received",
                ServiceGlobalCacheCurrentBlocksReceivedMetric
            )
            // The only metric configured inline rather than through a named definition; it reads
            // the pivoted gc_current_block_receive_time column as a microsecond counter in the
            // disk category.
            metric(
                "gc_current_block_receive_time",
                "Global Cache Current Block Receive Time"
            ) {
                dataType(
                    ExUnoDataType.COUNTER
                )
                category(
                    ExUnoCategory.DISK
                )
                unit(
                    ExUnoUnit.MICROSECONDS
                )
                description(
                    "Total time required for consistent read requests to complete"
                )
                source(
                    "GC_CURRENT_BLOCK_RECEIVE_TIME"
                )
            }
            metric(
                "gc_cache_consistent_real_blocks_received",
                "Global Cache Consistent Real Blocks Received",
                ServiceGlobalCacheConsistentReadBlocksReceivedMetric
            )
            metric(
                "gc_cr_block_receive_time",
                "Global Cache Consistent Real Block Receive Time",
                ServiceGlobalCacheConsistentReadBlockReceiveTimeMetric
            )
            metric(
                "concurrency_wait_time",
                "Concurrency Wait Time",
                ServiceConcurrencyWaitTimeMetric
            )
            metric(
                "sql_execute_elapsed_time",
                "SQL Execute Elapsed Time",
                ServiceSqlExecuteElapsedTimeMetric
            )
            metric(
                "redo_size",
                "Redo Size",
                ServiceRedoSizeMetric
            )
            metric(
                "executions",
                "Executions",
                ServiceExecutionsMetric
            )
            metric(
                "user_commits",
                "User Commits",
                ServiceUserCommitsMetric
            )
            metric(
                "logons_cumulative",
                "Logons",
                ServiceLogonsCumulativeMetric
            )
            metric(
                "physical_writes",
                "Physical Writes",
                ServicePhysicalWritesMetric
            )
            metric(
                "physical_reads",
                "Physical Reads",
                ServicePhysicalReadsMetric
            )
            metric(
                "application_wait_time",
                "Application Wait Time",
                ServiceApplicationWaitTimeMetric
            )
            metric(
                "user_io_wait_time",
                "User IO Wait Time",
                ServiceUserIoWaitTimeMetric
            )
            metric(
                "optimal_workarea_executions",
                "Optimal Work Area Executions",
                ServiceOptimalWorkAreaExecutionsMetric
            )
            metric(
                "onepass_workarea_executions",
                "One Pass Work Area Executions",
                ServiceOnePassWorkAreaExecutionsMetric
            )
            metric(
                "multipass_work_area_executions",
                "Multipass Work Area Executions",
                ServiceMultipassWorkAreaExecutionsMetric
            )
        }
    }
}
