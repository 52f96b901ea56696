/*
 * Configures the query resource kind with name, keys from QueryKeys, and one metric query called
 * query_info, built by MetricQueryConfig.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Resource kind definition for queries.
 */
internal object QueryResourceKind : (ResourceKindBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(resourceKind: ResourceKindBuilder<OracleDbConfigurationContext>) {
        resourceKind.name("name")
        resourceKind.keys(QueryKeys)
        // query_info is the identifier under which MetricQueryConfig is registered.
        resourceKind.metricQuery("query_info", MetricQueryConfig)
    }
}
