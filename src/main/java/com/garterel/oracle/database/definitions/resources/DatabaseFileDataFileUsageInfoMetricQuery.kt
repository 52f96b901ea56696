/*
 * Assembles the data file usage query. DatabaseFileDataFileUsageSql supplies the SELECT around the
 * builder's column list, and each metric call binds an id and a display name to one of the metric
 * objects in this package. Those objects set only type, unit, category, tags and SQL source, so
 * all of their aggregates run inside this one grouped statement.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object DatabaseFileDataFileUsageInfoMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        with(metricQuery) {
            // The SQL groups by NAME, so every metric source below must be an aggregate or NAME
            // itself.
            query(DatabaseFileDataFileUsageSql)
            metric("average_write_time", "Average Write Time", DatabaseFileDataFileAverageWriteTimeMetric)
            metric("physical_reads", "Physical Reads", DatabaseFileDataFilePhysicalReadsMetric)
            metric("max_read_time", "Max Read Time", DatabaseFileDataFileMaxReadTimeMetric)
            metric("max_write_time", "Max Write Time", DatabaseFileDataFileMaxWriteTimeMetric)
            metric("average_io_time", "Average I/O Time", DatabaseFileDataFileAverageIoTimeMetric)
            metric("read_time", "Read Time", DatabaseFileDataFileReadTimeMetric)
            // file_name, sourced from NAME, is the only metric here without an aggregate.
            metric("file_name", "File Name", DatabaseFileDataFileNameMetric)
            metric("write_time", "Write Time", DatabaseFileDataFileWriteTimeMetric)
            metric("physical_writes", "Physical Writes", DatabaseFileDataFilePhysicalWritesMetric)
            metric("physical_blocks_read", "Physical Blocks Read", DatabaseFileDataFilePhysicalBlocksReadMetric)
            metric("average_read_time", "Average Read Time", DatabaseFileDataFileAverageReadTimeMetric)
            metric("physical_blocks_written", "Physical Blocks Written", DatabaseFileDataFilePhysicalBlocksWrittenMetric)
            metric("single_blocks_read", "Single Blocks Read", DatabaseFileDataFileSingleBlocksReadMetric)
        }
    }
}
