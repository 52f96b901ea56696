package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object ServiceDefinitionServiceClosure : (ResourceKindBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(resourceKind: ResourceKindBuilder<OracleDbConfigurationContext>) {
        resourceKind.name(
            "service_name"
        )
        resourceKind.keys(
            ServiceDefinitionServiceClosure1x1
        )
        resourceKind.metricQuery(
            "services"
        ) {
            query(
                ServiceDefinitionServiceClosure1x2x1
            )
            metric(
                "service_name",
                "Name",
                ServiceDefinitionServiceClosure1x2x2
            )
            metric(
                "user_calls",
                "User Calls",
                ServiceDefinitionServiceClosure1x2x3
            )
            metric(
                "user_rollbacks",
                "User Rollbacks",
                ServiceDefinitionServiceClosure1x2x4
            )
            metric(
                "database_block_changes",
                "Database Block Changes",
                ServiceDefinitionServiceClosure1x2x5
            )
            metric(
                "cluster_wait_time",
                "Cluster Wait Time",
                ServiceDefinitionServiceClosure1x2x6
            )
            metric(
                "session_logical_reads",
                "Session Logical Reads",
                ServiceDefinitionServiceClosure1x2x7
            )
            metric(
                "gc_current_blocks_received",
                "Global Cache Current Blocks Received",
                ServiceDefinitionServiceClosure1x2x8
            )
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
                ServiceDefinitionServiceClosure1x2x10
            )
            metric(
                "gc_cr_block_receive_time",
                "Global Cache Consistent Real Block Receive Time",
                ServiceDefinitionServiceClosure1x2x11
            )
            metric(
                "concurrency_wait_time",
                "Concurrency Wait Time",
                ServiceDefinitionServiceClosure1x2x12
            )
            metric(
                "sql_execute_elapsed_time",
                "SQL Execute Elapsed Time",
                ServiceDefinitionServiceClosure1x2x13
            )
            metric(
                "redo_size",
                "Redo Size",
                ServiceDefinitionServiceClosure1x2x14
            )
            metric(
                "executions",
                "Executions",
                ServiceDefinitionServiceClosure1x2x15
            )
            metric(
                "user_commits",
                "User Commits",
                ServiceDefinitionServiceClosure1x2x16
            )
            metric(
                "logons_cumulative",
                "Logons",
                ServiceDefinitionServiceClosure1x2x17
            )
            metric(
                "physical_writes",
                "Physical Writes",
                ServiceDefinitionServiceClosure1x2x18
            )
            metric(
                "physical_reads",
                "Physical Reads",
                ServiceDefinitionServiceClosure1x2x19
            )
            metric(
                "application_wait_time",
                "Application Wait Time",
                ServiceDefinitionServiceClosure1x2x20
            )
            metric(
                "user_io_wait_time",
                "User IO Wait Time",
                ServiceDefinitionServiceClosure1x2x21
            )
            metric(
                "optimal_workarea_executions",
                "Optimal Work Area Executions",
                ServiceDefinitionServiceClosure1x2x22
            )
            metric(
                "onepass_workarea_executions",
                "One Pass Work Area Executions",
                ServiceDefinitionServiceClosure1x2x23
            )
            metric(
                "multipass_work_area_executions",
                "Multipass Work Area Executions",
                ServiceDefinitionServiceClosure1x2x24
            )
        }
    }
}
