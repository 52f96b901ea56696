/*
 * Registers the SGA and memory metrics for one query: the SQL comes from
 * InstanceSharedMemoryInfoSql and each metric call pairs a key and label with a configuration
 * block. Every key except the instance ID equals a pivot alias in that SQL, and the blocks in this
 * package for shared IO, startup overhead, streams and shared pool sizes name that same alias as
 * their source, so the key, the alias and the source must change together. The instance ID uses
 * METRIC_TYPE_INSTANCE_ID as its key and reads INST_ID.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Metric query for System Global Area and instance memory details.
 */
internal object InstanceSharedMemoryInfoMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    /**
     * apply runs the calls below with the builder as receiver, and the object itself holds no
     * state.
     */
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        metricQuery.apply {

            // The SQL object is passed without being called, so its Columns and context arguments
            // come from whoever invokes it later.
            query(InstanceSharedMemoryInfoSql)

            // The key redo_buffers_size equals the pivot alias for 'Redo Buffers', while the label
            // is free text and appears nowhere in the SQL.
            metric(
                    key = "redo_buffers_size",
                    label = "Redo Buffers Size",
                    block = InstanceRedoBuffersSizeMetric)


            metric(
                    key = "free_sga_memory_available",
                    label = "Free System Global Area Memory Available",
                    block = InstanceFreeSgaMemoryAvailableMetric)


            metric(
                    key = "large_pool_size",
                    label = "Large Pool Size",
                    block = InstanceLargePoolSizeMetric)

            metric(
                    key = "granule_size",
                    label = "Granule Size",
                    block = InstanceGranuleSizeMetric)

            metric(
                    key = "startup_overhead_in_shared_pool",
                    label = "Startup Overhead in Shared Pool",
                    block = InstanceStartupOverheadInSharedPoolMetric)

            // The key is a shared constant rather than a literal, and the block reads INST_ID, the
            // column left unpivoted, so this metric tells which instance each row belongs to.
            metric(
                    key = METRIC_TYPE_INSTANCE_ID,
                    label = "Instance ID",
                    block = InstanceSharedMemoryInfoInstanceIdMetric)

            metric(
                    key = "fixed_sga_size",
                    label = "Fixed System Global Area Size",
                    block = InstanceFixedSgaSizeMetric)

            metric(
                    key = "java_pool_size",
                    label = "Java Pool Size",
                    block = InstanceJavaPoolSizeMetric)

            metric(
                    key = "shared_pool_size",
                    label = "Shared Pool Size",
                    block = InstanceSharedPoolSizeMetric)

            metric(
                    key = "data_transfer_cache_size",
                    label = "Data Transfer Cache Size",
                    block = InstanceDataTransferCacheSizeMetric)

            metric(
                    key = "maximum_sga_size",
                    label = "Maximum System Global Area Size",
                    block = InstanceMaximumSgaSizeMetric)

            metric(
                    key = "shared_io_pool_size",
                    label = "Shared IO Pool Size",
                    block = InstanceSharedIoPoolSizeMetric)

            metric(
                    key = "streams_pool_size",
                    label = "Streams Pool Size",
                    block = InstanceStreamsPoolSizeMetric)

            // This is the last of the thirteen size metrics; adding an SGA component means adding
            // an alias to the pivot list, a key here and a block whose source names that alias.
            metric(
                    key = "buffer_cache_size",
                    label = "Buffer Cache Size",
                    block = InstanceBufferCacheSizeMetric)
        }
    }
}
