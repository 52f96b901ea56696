/*
 * Defines the database file resource kind, which is named and keyed by file_name and has three
 * metric queries: file information, data file usage and temp file usage. The temp file query is
 * built inline. It mirrors the data file query metric for metric but pairs GV$TEMPSTAT with
 * V$TEMPFILE in place of the datafile views.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object DatabaseFileResourceKind : (ResourceKindBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(resourceKind: ResourceKindBuilder<OracleDbConfigurationContext>) {
        resourceKind.name("file_name")
        resourceKind.keys(DatabaseFileKeys)
        resourceKind.metricQuery("file_info", DatabaseFileInfoMetricQuery)
        resourceKind.metricQuery("data_file_usage_info", DatabaseFileDataFileUsageInfoMetricQuery)

        // The metric ids match those of the data file usage query, so both file types report under
        // the same names. read_time, file_name and write_time are inline copies of the
        // DatabaseFileDataFile objects and must be changed together with them.
        resourceKind.metricQuery("temp_file_usage_info") {
            query(DatabaseFileTempFileUsageSql)
            metric("average_write_time", "Average Write Time", DatabaseFileTempFileAverageWriteTimeMetric)
            metric("physical_reads", "Physical Reads", DatabaseFileTempFilePhysicalReadsMetric)
            metric("max_read_time", "Max Read Time", DatabaseFileTempFileMaxReadTimeMetric)
            metric("max_write_time", "Max Write Time", DatabaseFileTempFileMaxWriteTimeMetric)
            metric("average_io_time", "Average I/O Time", DatabaseFileTempFileAverageIoTimeMetric)
            // A total read time with no division; e.g. a ReadTim sum of 42 is reported as 420 ms.
            metric("read_time", "Read Time") {
                dataType(ExUnoDataType.COUNTER)
                unit(ExUnoUnit.MILLISECONDS)
                category(Category.DISK_IO)
                source("SUM(ReadTim)*10")
            }

            // NAME is the grouping column of DatabaseFileTempFileUsageSql, which is why it is the
            // only non-aggregate source this query can take.
            metric("file_name", "File Name") {
                dataType(ExUnoDataType.STRING)
                asProperty()
                tags("Configuration")
                category(Category.GENERAL)
                // marks this metric as the one used to name the resource
                metadata(mapOf("metric_used_for_name" to "true"))
                source("NAME")
            }
            // Inline twin of DatabaseFileDataFileWriteTimeMetric; e.g. a WriteTim sum of 8 gives
            // 80.
            metric("write_time", "Write Time") {
                dataType(ExUnoDataType.COUNTER)
                unit(ExUnoUnit.MILLISECONDS)
                category(Category.DISK_IO)
                source("SUM(WriteTim)*10")
            }

            metric("physical_writes", "Physical Writes", DatabaseFileTempFilePhysicalWritesMetric)
            metric("physical_blocks_read", "Physical Blocks Read", DatabaseFileTempFilePhysicalBlocksReadMetric)
            metric("average_read_time", "Average Read Time", DatabaseFileTempFileAverageReadTimeMetric)
            metric("physical_blocks_written", "Physical Blocks Written", DatabaseFileTempFilePhysicalBlocksWrittenMetric)
            metric("single_blocks_read", "Single Blocks Read", DatabaseFileTempFileSingleBlocksReadMetric)
        }
    }
}
