package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Metric query for System Global Area and instance memory details.
 */
internal object InstanceDefinitionInstanceClosure1x12 : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        metricQuery.apply {

            query(InstanceDefinitionInstanceClosure1x12x1)

            metric(
                    key = "redo_buffers_size",
                    displayName = "Redo Buffers Size",
                    builder = InstanceDefinitionInstanceClosure1x12x2)


            metric(
                    key = "free_sga_memory_available",
                    displayName = "Free System Global Area Memory Available",
                    builder = InstanceDefinitionInstanceClosure1x12x3)


            metric(
                    key = "large_pool_size",
                    displayName = "Large Pool Size",
                    builder = InstanceDefinitionInstanceClosure1x12x4)

            metric(
                    key = "granule_size",
                    displayName = "Granule Size",
                    builder = InstanceDefinitionInstanceClosure1x12x5)

            metric(
                    key = "startup_overhead_in_shared_pool",
                    displayName = "Startup Overhead in Shared Pool",
                    builder = InstanceDefinitionInstanceClosure1x12x6)

            metric(
                    key = METRIC_TYPE_INSTANCE_ID,
                    displayName = "Instance ID",
                    builder = InstanceDefinitionInstanceClosure1x12x7)

            metric(
                    key = "fixed_sga_size",
                    displayName = "Fixed System Global Area Size",
                    builder = InstanceDefinitionInstanceClosure1x12x8)

            metric(
                    key = "java_pool_size",
                    displayName = "Java Pool Size",
                    builder = InstanceDefinitionInstanceClosure1x12x9)

            metric(
                    key = "shared_pool_size",
                    displayName = "Shared Pool Size",
                    builder = InstanceDefinitionInstanceClosure1x12x10)

            metric(
                    key = "data_transfer_cache_size",
                    displayName = "Data Transfer Cache Size",
                    builder = InstanceDefinitionInstanceClosure1x12x11)

            metric(
                    key = "maximum_sga_size",
                    displayName = "Maximum System Global Area Size",
                    builder = InstanceDefinitionInstanceClosure1x12x12)

            metric(
                    key = "shared_io_pool_size",
                    displayName = "Shared IO Pool Size",
                    builder = InstanceDefinitionInstanceClosure1x12x13)

            metric(
                    key = "streams_pool_size",
                    displayName = "Streams Pool Size",
                    builder = InstanceDefinitionInstanceClosure1x12x14)

            metric(
                    key = "buffer_cache_size",
                    displayName = "Buffer Cache Size",
                    builder = InstanceDefinitionInstanceClosure1x12x15)
        }
    }
}
