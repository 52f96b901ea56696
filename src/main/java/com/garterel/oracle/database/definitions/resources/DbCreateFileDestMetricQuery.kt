/*
 * Wires the db_create_file_dest parameter query into a metric query builder and adds the shared
 * global and database identifier columns through the helpers. It then registers the
 * oracle_managed_files metric, which DbCreateFileDestMetric configures.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

object DbCreateFileDestMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        metricQuery.query(DbCreateFileDestQuery)
        globalId(metricQuery)
        dbId(metricQuery)
        metricQuery.metric("oracle_managed_files", "Oracle Managed Files", DbCreateFileDestMetric)
    }
}
