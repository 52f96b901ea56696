/*
 * Sets up the instance count query from InstancesSql, with the global and database ID helpers and
 * one metric built by InstancesMetric.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseActiveInstancesMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(queryBuilder: MetricQueryBuilder<OracleDbConfigurationContext>) {

        // The SQL is set first, then the helpers, then the metric, as in the other database
        // queries.
        queryBuilder.query(InstancesSql)

        queryBuilder.globalId()
        queryBuilder.dbId()

        queryBuilder.metric("instances",
            "Instances",
            InstancesMetric)

    }
}
