package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object DatabaseDefinitionDatabaseClosure: (ResourceKindBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(resourceKind: ResourceKindBuilder<OracleDbConfigurationContext>) {
        resourceKind.name("global_name")
        resourceKind.keys(DatabaseDefinitionDatabaseClosure1x1)
        resourceKind.metricQuery("version_info", DatabaseDefinitionDatabaseClosure1x2)
        resourceKind.metricQuery("database_type", DatabaseDefinitionDatabaseClosure1x3)
        resourceKind.metricQuery("database_info", DatabaseDefinitionDatabaseClosure1x4)
        resourceKind.metricQuery("control_file", DatabaseDefinitionDatabaseClosure1x5)
        resourceKind.metricQuery("log", DatabaseDefinitionDatabaseClosure1x6)
        resourceKind.metricQuery("archive_dest", DatabaseDefinitionDatabaseClosure1x7)
        resourceKind.metricQuery("db_recovery_file_dest", DbRecoveryFileDestMetricQuery)
        resourceKind.metricQuery("db_create_file_dest", DbCreateFileDestMetricQuery)

        resourceKind.metricQuery("cluster_database", DatabaseDefinitionDatabaseClosure1x10)
        resourceKind.metricQuery("recovery_area_usage", DatabaseDefinitionDatabaseClosure1x11)
        resourceKind.metricQuery("processes", DatabaseDefinitionDatabaseClosure1x12)
        resourceKind.metricQuery("sessions", DatabaseDefinitionDatabaseClosure1x13)
        resourceKind.metricQuery("rman_backup", DatabaseDefinitionDatabaseClosure1x14)
        resourceKind.metricQuery("datafile_readtime", DatabaseDefinitionDatabaseClosure1x15)
        resourceKind.metricQuery("undo_tablespace_size", DatabaseDefinitionDatabaseClosure1x16)
        resourceKind.metricQuery("undo_extents_info", DatabaseDefinitionDatabaseClosure1x17)
        resourceKind.metricQuery("long_running_jobs", DatabaseDefinitionDatabaseClosure1x18)
        resourceKind.metricQuery("active_connection_processes", DatabaseDefinitionDatabaseClosure1x19)
        resourceKind.metricQuery("active_instances", DatabaseDefinitionDatabaseClosure1x20)
    }
}
