/*
 * Assembles the PDB metric query. It sets PdbsSql as the query text and then registers ten
 * metrics, each with a key, a display label and the builder that configures it.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbsMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {

    override operator fun invoke(builder: MetricQueryBuilder<OracleDbConfigurationContext>) {
        // PdbsSql is passed as a function of the column list, not called here, so the builder
        // decides when to supply the columns.
        builder.query(PdbsSql)

        builder.metric("database_id", "Database ID", PdbDatabaseIdMetric)
        builder.metric("name", "Name", PdbNameMetric)
        // The guid and container_id builders both call asProperty. GUID is read through RAWTOHEX
        // as a string, and CON_ID is read as an integer.
        builder.metric("guid", "GUID", PdbsGuidMetric)
        builder.metric("container_id", "Container ID", PdbsContainerIdMetric)
        builder.metric("open_mode", "Open Mode", PdbOpenModeMetric)
        builder.metric("restricted", "Restricted", PdbRestrictedMetric)
        builder.metric("recovery_status", "Recovery Status", PdbRecoveryStatusMetric)
        builder.metric("snapshot_parent_container_id", "Snapshot Parent Container ID", PdbSnapshotParentContainerIdMetric)
        builder.metric("used_space", "Used Space", PdbUsedSpaceMetric)
        builder.metric("block_size", "Block Size", PdbBlockSizeMetric)
    }
}
