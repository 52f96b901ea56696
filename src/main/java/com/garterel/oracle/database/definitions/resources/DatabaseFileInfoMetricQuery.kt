/*
 * Registers the file information query. CdbDataFilesQuery supplies the SQL, and seven metrics
 * cover each file's container, size, status, growth settings, tablespace and name.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Uses the same Function1 delegation to a receiver lambda, so the calls below run on the passed
 * builder.
 */
internal object DatabaseFileInfoMetricQuery : Function1<MetricQueryBuilder<OracleDbConfigurationContext>, Unit> by fun MetricQueryBuilder<OracleDbConfigurationContext>.() {
    query(CdbDataFilesQuery)

    metric("container_id", "Container ID", ContainerIdMetric)
    metric("size", "Size", SizeMetric)
    metric("status", "Status", StatusMetric)
    metric("max_size", "Max Size", MaxSizeMetric)
    metric("autoextensible", "Autoextensible", AutoextensibleMetric)
    metric("tablespace_name", "Tablespace Name", TablespaceNameMetric)
    metric("file_name", "File Name", FileNameMetric)
}
