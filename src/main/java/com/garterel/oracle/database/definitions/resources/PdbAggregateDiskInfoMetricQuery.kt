/*
 * Sets up the per-PDB disk I/O query. It sets the SQL lambda first, then registers each metric as
 * a key, a label and a configuring object. The guid and container_id entries are properties built
 * from the GROUP BY columns. Every other entry is a SQL aggregate over the GV$FILESTAT rows of one
 * PDB.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbAggregateDiskInfoMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        // The SQL puts the selected columns inside a query grouped by GUID and CON_ID. So any
        // metric added here must use an aggregate or refer only to those two columns; otherwise
        // the database rejects the statement.
        metricQuery.query(PdbAggregateDiskInfoSql)
        // The labels are free text, and the keys are lower snake case.
        metricQuery.metric("guid", "GUID", PdbAggregateDiskInfoGuidMetric)
        metricQuery.metric("container_id", "Container ID", PdbAggregateDiskInfoContainerIdMetric)
        metricQuery.metric("average_write_time", "Average Write Time", PdbAverageWriteTimeMetric)
        metricQuery.metric("physical_reads", "Physical Reads", PdbPhysicalReadsMetric)
        metricQuery.metric("max_read_time", "Max Read Time", PdbMaxReadTimeMetric)
        metricQuery.metric("max_write_time", "Max Write Time", PdbMaxWriteTimeMetric)
        metricQuery.metric("average_io_time", "Average I/O Time", PdbAverageIoTimeMetric)
        metricQuery.metric("read_time", "Read Time", PdbReadTimeMetric)
        metricQuery.metric("write_time", "Write Time", PdbWriteTimeMetric)
        metricQuery.metric("physical_writes", "Physical Writes", PdbPhysicalWritesMetric)
        metricQuery.metric("physical_blocks_read", "Physical Blocks Read", PdbPhysicalBlocksReadMetric)
        metricQuery.metric("average_read_time", "Average Read Time", PdbAverageReadTimeMetric)
        metricQuery.metric("physical_blocks_written", "Physical Blocks Written", PdbPhysicalBlocksWrittenMetric)
        metricQuery.metric("single_blocks_read", "Single Blocks Read", PdbSingleBlocksReadMetric)

    }
}
