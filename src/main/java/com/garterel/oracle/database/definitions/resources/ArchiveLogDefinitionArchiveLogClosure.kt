package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Contains the definitions needed to collect Archive Log Resources.
 */
internal object ArchiveLogDefinitionArchiveLogClosure : (ResourceKindBuilder<OracleDbConfigurationContext>) -> Unit {
    /** The name of the field to use as the Archive Log name. */
    private val ARCHIVE_LOG_NAME_FIELD = "name"

    override fun invoke(resourceKind: ResourceKindBuilder<OracleDbConfigurationContext>) {
        resourceKind.run {
            name(ARCHIVE_LOG_NAME_FIELD)

            keys(ArchiveLogDefinitionArchiveLogClosure1x1)

            metricQuery("archive_log_info") {
                query(ArchiveLogDefinitionArchiveLogClosure1x2x1)

                metric("name", "Name", ArchiveLogDefinitionArchiveLogClosure1x2x2)
                metric("record_id", "Record ID", ArchiveLogDefinitionArchiveLogClosure1x2x3)
                metric(METRIC_TYPE_INSTANCE_ID, "Instance ID", ArchiveLogDefinitionArchiveLogClosure1x2x4)
                metric("destination_id", "Destination ID", ArchiveLogDefinitionArchiveLogClosure1x2x5)
                metric("thread_number", "Thread Number", ArchiveLogDefinitionArchiveLogClosure1x2x6)
                metric("status", "Status", ArchiveLogDefinitionArchiveLogClosure1x2x7)
                metric("deleted", "Deleted", ArchiveLogDefinitionArchiveLogClosure1x2x8)
                metric("size", "Size", ArchiveLogDefinitionArchiveLogClosure1x2x9)
                metric("completion_time", "Completion Time", ArchiveLogDefinitionArchiveLogClosure1x2x10)
                metric("backup_count", "Backup Count", ArchiveLogDefinitionArchiveLogClosure1x2x11)
            }
        }
    }
}
