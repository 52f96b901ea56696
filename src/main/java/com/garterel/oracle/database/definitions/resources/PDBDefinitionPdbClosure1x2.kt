package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PDBDefinitionPdbClosure1x2 : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {

    override operator fun invoke(builder: MetricQueryBuilder<OracleDbConfigurationContext>) {
        builder.query(PDBDefinitionPdbClosure1x2x1)

        builder.metric("database_id", "Database ID", PDBDefinitionPdbClosure1x2x2)
        builder.metric("name", "Name", PDBDefinitionPdbClosure1x2x3)
        builder.metric("guid", "GUID", PDBDefinitionPdbClosure1x2x4)
        builder.metric("container_id", "Container ID", PDBDefinitionPdbClosure1x2x5)
        builder.metric("open_mode", "Open Mode", PDBDefinitionPdbClosure1x2x6)
        builder.metric("restricted", "Restricted", PDBDefinitionPdbClosure1x2x7)
        builder.metric("recovery_status", "Recovery Status", PDBDefinitionPdbClosure1x2x8)
        builder.metric("snapshot_parent_container_id", "Snapshot Parent Container ID", PDBDefinitionPdbClosure1x2x9)
        builder.metric("used_space", "Used Space", PDBDefinitionPdbClosure1x2x10)
        builder.metric("block_size", "Block Size", PDBDefinitionPdbClosure1x2x11)
    }
}
