package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object DatabaseFileDefinitionDatabaseFileClosure : (ResourceKindBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(resourceKind: ResourceKindBuilder<OracleDbConfigurationContext>) {
        resourceKind.name("file_name")
        resourceKind.keys(DatabaseFileDefinitionDatabaseFileClosure1x1)
        resourceKind.metricQuery("file_info", DatabaseFileDefinitionDatabaseFileClosure1x2)
        resourceKind.metricQuery("data_file_usage_info", DatabaseFileDefinitionDatabaseFileClosure1x3)

        resourceKind.metricQuery("temp_file_usage_info") {
            query(DatabaseFileDefinitionDatabaseFileClosure1x4x1)
            metric("average_write_time", "Average Write Time", DatabaseFileDefinitionDatabaseFileClosure1x4x2)
            metric("physical_reads", "Physical Reads", DatabaseFileDefinitionDatabaseFileClosure1x4x3)
            metric("max_read_time", "Max Read Time", DatabaseFileDefinitionDatabaseFileClosure1x4x4)
            metric("max_write_time", "Max Write Time", DatabaseFileDefinitionDatabaseFileClosure1x4x5)
            metric("average_io_time", "Average I/O Time", DatabaseFileDefinitionDatabaseFileClosure1x4x6)
            metric("read_time", "Read Time") {
                dataType(ExUnoDataType.COUNTER)
                unit(ExUnoUnit.MILLISECONDS)
                category(Category.DISK_IO)
                source("SUM(ReadTim)*10")
            }

            metric("file_name", "File Name") {
                dataType(ExUnoDataType.STRING)
                asProperty()
                tags("Configuration")
                category(Category.GENERAL)
                // marks this metric as the one used to name the resource
                metadata(mapOf("metric_used_for_name" to "true"))
                source("NAME")
            }
            metric("write_time", "Write Time") {
                dataType(ExUnoDataType.COUNTER)
                unit(ExUnoUnit.MILLISECONDS)
                category(Category.DISK_IO)
                source("SUM(WriteTim)*10")
            }

            metric("physical_writes", "Physical Writes", DatabaseFileDefinitionDatabaseFileClosure1x4x10)
            metric("physical_blocks_read", "Physical Blocks Read", DatabaseFileDefinitionDatabaseFileClosure1x4x11)
            metric("average_read_time", "Average Read Time", DatabaseFileDefinitionDatabaseFileClosure1x4x12)
            metric("physical_blocks_written", "Physical Blocks Written", DatabaseFileDefinitionDatabaseFileClosure1x4x13)
            metric("single_blocks_read", "Single Blocks Read", DatabaseFileDefinitionDatabaseFileClosure1x4x14)
        }
    }
}
