package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object TablespaceDefinitionTablespaceClosure1x2 : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        with(metricQuery) {
            query(TablespaceDefinitionTablespaceClosure1x2x1)
            metric("container_id",              "Container ID",                 TablespaceDefinitionTablespaceClosure1x2x2)
            metric("free_space",                "Free Space",                   TablespaceDefinitionTablespaceClosure1x2x3)
            metric("capacity_utilization",      "Capacity Utilization",         TablespaceDefinitionTablespaceClosure1x2x4)
            metric("allocated_capacity_utilization",          "Allocated Capacity Utilization",         TablespaceDefinitionTablespaceClosure1x2x5)
            metric("tablespace_name",           "Tablespace Name",              TablespaceDefinitionTablespaceClosure1x2x6)
            metric("allocated_size",            "Allocated Size",               TablespaceDefinitionTablespaceClosure1x2x7)
            metric("maximum_space",             "Maximum Space",                TablespaceDefinitionTablespaceClosure1x2x8)
            metric("free_allocated_space",      "Free Allocated Space",         TablespaceDefinitionTablespaceClosure1x2x9)
            metric("used_space",                "Used Space",                   TablespaceDefinitionTablespaceClosure1x2x10)
        }
    }
}
