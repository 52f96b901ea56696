/*
 * Defines the database resource kind. It is named global_name and keyed through
 * DatabaseResourceKeys, and each metricQuery call registers a query builder object under an id.
 * Each registered object defines its own SQL and metrics, so adding or removing a line here adds
 * or drops that whole query.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * It is the only object shown that is not marked internal, so it is visible outside the module
 * while the objects it wires in stay module-internal.
 */
object DatabaseResourceKind: (ResourceKindBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(resourceKind: ResourceKindBuilder<OracleDbConfigurationContext>) {
        resourceKind.name("global_name")
        resourceKind.keys(DatabaseResourceKeys)
        resourceKind.metricQuery("version_info", DatabaseVersionInfoMetricQuery)
        resourceKind.metricQuery("database_type", DatabaseTypeMetricQuery)
        resourceKind.metricQuery("database_info", DatabaseInfoMetricQuery)
        resourceKind.metricQuery("control_file", DatabaseControlFileMetricQuery)
        resourceKind.metricQuery("log", DatabaseLogMetricQuery)
        resourceKind.metricQuery("archive_dest", DatabaseArchiveDestMetricQuery)
        resourceKind.metricQuery("db_recovery_file_dest", DbRecoveryFileDestMetricQuery)
        resourceKind.metricQuery("db_create_file_dest", DbCreateFileDestMetricQuery)

        resourceKind.metricQuery("cluster_database", DatabaseClusterDatabaseMetricQuery)
        resourceKind.metricQuery("recovery_area_usage", DatabaseRecoveryAreaUsageMetricQuery)
        resourceKind.metricQuery("processes", DatabaseProcessesMetricQuery)
        resourceKind.metricQuery("sessions", DatabaseSessionsMetricQuery)
        resourceKind.metricQuery("rman_backup", DatabaseRmanBackupMetricQuery)
        // datafile_readtime gives one database-wide average read time, while the file resource
        // kind reports averages for each datafile name.
        resourceKind.metricQuery("datafile_readtime", DatabaseDatafileReadTimeMetricQuery)
        resourceKind.metricQuery("undo_tablespace_size", DatabaseUndoTablespaceSizeMetricQuery)
        resourceKind.metricQuery("undo_extents_info", DatabaseUndoExtentsInfoMetricQuery)
        resourceKind.metricQuery("long_running_jobs", DatabaseLongRunningJobsMetricQuery)
        resourceKind.metricQuery("active_connection_processes", DatabaseActiveConnectionProcessesMetricQuery)
        resourceKind.metricQuery("active_instances", DatabaseActiveInstancesMetricQuery)
    }
}
