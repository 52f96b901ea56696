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
                    label = "Redo Buffers Size",
                    block = InstanceDefinitionInstanceClosure1x12x2)


            metric(
                    key = "free_sga_memory_available",
                    label = "Free System Global Area Memory Available",
                    block = InstanceDefinitionInstanceClosure1x12x3)


            metric(
                    key = "large_pool_size",
                    label = "Large Pool Size",
                    block = InstanceDefinitionInstanceClosure1x12x4)

            metric(
                    key = "granule_size",
                    label = "Granule Size",
                    block = InstanceDefinitionInstanceClosure1x12x5)

            metric(
                    key = "startup_overhead_in_shared_pool",
                    label = "Startup Overhead in Shared Pool",
                    block = InstanceDefinitionInstanceClosure1x12x6)

            metric(
                    key = METRIC_TYPE_INSTANCE_ID,
                    label = "Instance ID",
                    block = InstanceDefinitionInstanceClosure1x12x7)

            metric(
                    key = "fixed_sga_size",
                    label = "Fixed System Global Area Size",
                    block = InstanceDefinitionInstanceClosure1x12x8)

            metric(
                    key = "java_pool_size",
                    label = "Java Pool Size",
                    block = InstanceDefinitionInstanceClosure1x12x9)

            metric(
                    key = "shared_pool_size",
                    label = "Shared Pool Size",
                    block = InstanceDefinitionInstanceClosure1x12x10)

            metric(
                    key = "data_transfer_cache_size",
                    label = "Data Transfer Cache Size",
                    block = InstanceDefinitionInstanceClosure1x12x11)

            metric(
                    key = "maximum_sga_size",
                    label = "Maximum System Global Area Size",
                    block = InstanceDefinitionInstanceClosure1x12x12)

            metric(
                    key = "shared_io_pool_size",
                    label = "Shared IO Pool Size",
                    block = InstanceDefinitionInstanceClosure1x12x13)

            metric(
                    key = "streams_pool_size",
                    label = "Streams Pool Size",
                    block = InstanceDefinitionInstanceClosure1x12x14)

            metric(
                    key = "buffer_cache_size",
                    label = "Buffer Cache Size",
                    block = InstanceDefinitionInstanceClosure1x12x15)
        }
    }
}
