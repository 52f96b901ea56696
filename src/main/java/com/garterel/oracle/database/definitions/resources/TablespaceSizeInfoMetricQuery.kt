/*
 * Builds the tablespace size metric query. It sets its SQL from TablespaceSpaceUsageSql, then
 * registers nine metrics, each by key, label and the object that configures it. Each of those
 * objects is a function over the metric builder, so its settings, such as data type, unit and
 * source expression, apply to the metric it is passed for. Their source expressions name the ts,
 * um and df aliases of that SQL, so a change to the aliases or joins there must be matched in the
 * metric sources.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object TablespaceSizeInfoMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        with(metricQuery) {
            query(TablespaceSpaceUsageSql)
            metric("container_id",              "Container ID",                 TablespaceSizeInfoContainerIdMetric)
            metric("free_space",                "Free Space",                   TablespaceFreeSpaceMetric)
            metric("capacity_utilization",      "Capacity Utilization",         TablespaceCapacityUtilizationMetric)
            metric("allocated_capacity_utilization",          "Allocated Capacity Utilization",         TablespaceAllocatedCapacityUtilizationMetric)
            metric("tablespace_name",           "Tablespace Name",              TablespaceSizeInfoTablespaceNameMetric)
            metric("allocated_size",            "Allocated Size",               TablespaceAllocatedSizeMetric)
            metric("maximum_space",             "Maximum Space",                TablespaceMaximumSpaceMetric)
            metric("free_allocated_space",      "Free Allocated Space",         TablespaceFreeAllocatedSpaceMetric)
            metric("used_space",                "Used Space",                   TablespaceUsedSpaceMetric)
        }
    }
}
