package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object DatabaseFileDefinitionDatabaseFileClosure1x3 : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        with(metricQuery) {
            query(DatabaseFileDefinitionDatabaseFileClosure1x3x1)
            metric("average_write_time", "Average Write Time", DatabaseFileDefinitionDatabaseFileClosure1x3x2)
            metric("physical_reads", "Physical Reads", DatabaseFileDefinitionDatabaseFileClosure1x3x3)
            metric("max_read_time", "Max Read Time", DatabaseFileDefinitionDatabaseFileClosure1x3x4)
            metric("max_write_time", "Max Write Time", DatabaseFileDefinitionDatabaseFileClosure1x3x5)
            metric("average_io_time", "Average I/O Time", DatabaseFileDefinitionDatabaseFileClosure1x3x6)
            metric("read_time", "Read Time", DatabaseFileDefinitionDatabaseFileClosure1x3x7)
            metric("file_name", "File Name", DatabaseFileDefinitionDatabaseFileClosure1x3x8)
            metric("write_time", "Write Time", DatabaseFileDefinitionDatabaseFileClosure1x3x9)
            metric("physical_writes", "Physical Writes", DatabaseFileDefinitionDatabaseFileClosure1x3x10)
            metric("physical_blocks_read", "Physical Blocks Read", DatabaseFileDefinitionDatabaseFileClosure1x3x11)
            metric("average_read_time", "Average Read Time", DatabaseFileDefinitionDatabaseFileClosure1x3x12)
            metric("physical_blocks_written", "Physical Blocks Written", DatabaseFileDefinitionDatabaseFileClosure1x3x13)
            metric("single_blocks_read", "Single Blocks Read", DatabaseFileDefinitionDatabaseFileClosure1x3x14)
        }
    }
}
