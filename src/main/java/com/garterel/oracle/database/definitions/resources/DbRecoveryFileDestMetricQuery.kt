/*
 * Wires the db_recovery_file_dest parameter query into a metric query builder and adds the shared
 * global and database identifier columns through the helpers. It then registers the
 * fast_recovery_area metric, which DbRecoveryFileDestMetric configures.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

object DbRecoveryFileDestMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        metricQuery.query(DbRecoveryFileDestQuery)
        globalId(metricQuery)
        dbId(metricQuery)
        metricQuery.metric("fast_recovery_area", "Fast Recovery Area", DbRecoveryFileDestMetric)
    }
}
