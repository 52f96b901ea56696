/*
 * Fills a metric query with DetailsQuery as its SQL and five metrics, tablespace_name,
 * container_id, global_name, status and contents, each set up by its matching Details definition;
 * TablespaceResourceKind registers it under the name tablespace_info.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object TablespaceInfoMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        with(metricQuery) {
            query(DetailsQuery)
            metric("tablespace_name",   "Tablespace Name",  DetailsTablespaceNameMetric)
            metric("container_id",      "Container ID",     DetailsContainerIdMetric)
            metric("global_name",       "Global Name",      DetailsGlobalNameMetric)
            metric("status",            "Status",           DetailsStatusMetric)
            metric("contents",          "Contents",         DetailsContentsMetric)
        }
    }
}
