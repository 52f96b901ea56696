/*
 * Declares the archive log resource kind. It names resources by the name field, takes its keys
 * from ArchiveLogKeys and runs one metric query, archive_log_info, whose SQL comes from
 * ArchiveLogInfoSql. Each metric is registered with an id, a display label and a builder object
 * from this package that sets its type, unit, category and source.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Contains the definitions needed to collect Archive Log Resources.
 */
internal object ArchiveLogResourceKind : (ResourceKindBuilder<OracleDbConfigurationContext>) -> Unit {
    /** The name of the field to use as the Archive Log name. */
    private val ARCHIVE_LOG_NAME_FIELD = "name"

    override fun invoke(resourceKind: ResourceKindBuilder<OracleDbConfigurationContext>) {
        resourceKind.run {
            // ARCHIVE_LOG_NAME_FIELD holds the same string as the id of the first metric below, so
            // both point at one field.
            name(ARCHIVE_LOG_NAME_FIELD)

            keys(ArchiveLogKeys)

            metricQuery("archive_log_info") {
                query(ArchiveLogInfoSql)

                metric("name", "Name", ArchiveLogNameMetric)
                metric("record_id", "Record ID", ArchiveLogRecordIdMetric)
                metric(METRIC_TYPE_INSTANCE_ID, "Instance ID", ArchiveLogInstanceIdMetric)
                metric("destination_id", "Destination ID", ArchiveLogDestinationIdMetric)
                metric("thread_number", "Thread Number", ArchiveLogThreadNumberMetric)
                metric("status", "Status", ArchiveLogStatusMetric)
                metric("deleted", "Deleted", ArchiveLogDeletedMetric)
                metric("size", "Size", ArchiveLogSizeMetric)
                metric("completion_time", "Completion Time", ArchiveLogCompletionTimeMetric)
                metric("backup_count", "Backup Count", ArchiveLogBackupCountMetric)
            }
        }
    }
}
