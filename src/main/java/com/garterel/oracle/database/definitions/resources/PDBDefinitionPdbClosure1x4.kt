package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PDBDefinitionPdbClosure1x4 : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        metricQuery.query(PDBDefinitionPdbClosure1x4x1)
        metricQuery.metric("guid", "GUID", PDBDefinitionPdbClosure1x4x2)
        metricQuery.metric("container_id", "Container ID", PDBDefinitionPdbClosure1x4x3)
        metricQuery.metric("average_write_time", "Average Write Time", PDBDefinitionPdbClosure1x4x4)
        metricQuery.metric("physical_reads", "Physical Reads", PDBDefinitionPdbClosure1x4x5)
        metricQuery.metric("max_read_time", "Max Read Time", PDBDefinitionPdbClosure1x4x6)
        metricQuery.metric("max_write_time", "Max Write Time", PDBDefinitionPdbClosure1x4x7)
        metricQuery.metric("average_io_time", "Average I/O Time", PDBDefinitionPdbClosure1x4x8)
        metricQuery.metric("read_time", "Read Time", PDBDefinitionPdbClosure1x4x9)
        metricQuery.metric("write_time", "Write Time", PDBDefinitionPdbClosure1x4x10)
        metricQuery.metric("physical_writes", "Physical Writes", PDBDefinitionPdbClosure1x4x11)
        metricQuery.metric("physical_blocks_read", "Physical Blocks Read", PDBDefinitionPdbClosure1x4x12)
        metricQuery.metric("average_read_time", "Average Read Time", PDBDefinitionPdbClosure1x4x13)
        metricQuery.metric("physical_blocks_written", "Physical Blocks Written", PDBDefinitionPdbClosure1x4x14)
        metricQuery.metric("single_blocks_read", "Single Blocks Read", PDBDefinitionPdbClosure1x4x15)

    }
}
