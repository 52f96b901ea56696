/*
 * Defines the per-instance disk I/O metrics computed from GV$FILESTAT, with one result row per
 * instance because InstanceAggregateDiskInfoSql groups by INST_ID. Every source is an aggregate
 * over that instance's file rows except INST_ID itself, which is exposed as an integer property
 * identifying the row. The view records times in hundredths of a second, so time sources multiply
 * by 10 to match the milliseconds unit. Some metrics are configured inline and others delegate to
 * separate configurator objects. No global or database identifier is attached here.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * The object implements its function type by delegating to this lambda, so calling the object runs
 * the body against the given builder.
 */
object InstanceAggregateDiskInfoMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit by { metricQuery ->

    metricQuery.query(InstanceAggregateDiskInfoSql)

    metricQuery.metric("average_write_time", "Average Write Time") {
        description("Average write time to the physical storage on the disk.")
        dataType(ExUnoDataType.INTEGER)
        unit(ExUnoUnit.MILLISECONDS)
        category(Category.DISK_IO)
        // GREATEST(..., 1) keeps the divisor at least 1. For example, 50 centiseconds over 20
        // writes gives 500 / 20 = 25 ms, and zero writes give 0 instead of a division error.
        source("CAST(SUM(WriteTim)*10/GREATEST(SUM(Phywrts), 1) AS INTEGER)")
    }
    metricQuery.metric("physical_reads", "Physical Reads") {
        dataType(ExUnoDataType.COUNTER)
        category(Category.DISK_IO)
        source("SUM(PhyRds)")
    }
    metricQuery.metric("max_read_time", "Max Read Time") {
        dataType(ExUnoDataType.INTEGER)
        unit(ExUnoUnit.MILLISECONDS)
        category(Category.DISK_IO)
        source("MAX(MaxIORTm)*10")
    }
    metricQuery.metric("max_write_time", "Max Write Time") {
        dataType(ExUnoDataType.INTEGER)
        unit(ExUnoUnit.MILLISECONDS)
        category(Category.DISK_IO)
        source("MAX(MaxIOWTm)*10")
    }
    metricQuery.metric("average_io_time", "Average I/O Time") {
        description("The average Input/Output time of the physical storage on the disk.")
        dataType(ExUnoDataType.INTEGER)
        unit(ExUnoUnit.MILLISECONDS)
        category(Category.DISK_IO)
        source("CAST(SUM(WriteTim+ReadTim)*10/GREATEST(SUM(Phywrts+PhyRds), 1) AS INTEGER)")
    }
    metricQuery.metric("read_time", "Read Time") {
        dataType(ExUnoDataType.COUNTER)
        unit(ExUnoUnit.MILLISECONDS)
        category(Category.DISK_IO)
        source("SUM(ReadTim)*10")
    }
    metricQuery.metric(METRIC_TYPE_INSTANCE_ID, "Instance ID") {
        dataType(ExUnoDataType.INTEGER)
        asProperty()
        category(Category.GENERAL)
        // INST_ID is the GROUP BY column, so it is selected without an aggregate.
        source("INST_ID")
    }
    metricQuery.metric("write_time", "Write Time") {
        dataType(ExUnoDataType.COUNTER)
        unit(ExUnoUnit.MILLISECONDS)
        category(Category.DISK_IO)
        source("SUM(WriteTim)*10")
    }
    metricQuery.metric("physical_writes", "Physical Writes", InstancePhysicalWritesMetric)
    metricQuery.metric("physical_blocks_read", "Physical Blocks Read", InstancePhysicalBlocksReadMetric)
    metricQuery.metric("average_read_time", "Average Read Time", InstanceAverageReadTimeMetric)
    metricQuery.metric("physical_blocks_written", "Physical Blocks Written") {
        dataType(ExUnoDataType.COUNTER)
        category(Category.DISK_IO)
        source("SUM(Phyblkwrt)")
    }
    metricQuery.metric("single_blocks_read", "Single Blocks Read") {
        dataType(ExUnoDataType.COUNTER)
        category(Category.DISK_IO)
        source("SUM(SingleBlkRds)")
    }
}
