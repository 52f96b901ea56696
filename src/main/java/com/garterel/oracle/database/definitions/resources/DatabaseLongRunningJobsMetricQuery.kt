/*
 * Wires the long running jobs query. DatabaseLongRunningJobsSql provides the filtered SELECT, the
 * globalId and dbId helpers are applied with the builder as receiver, and a single count metric is
 * added.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseLongRunningJobsMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(queryBuilder: MetricQueryBuilder<OracleDbConfigurationContext>) {

        queryBuilder.query(DatabaseLongRunningJobsSql)

        queryBuilder.globalId()
        queryBuilder.dbId()

        queryBuilder.metric("long_running_jobs", "Long Running Jobs", DatabaseLongRunningJobsMetric)
    }
}
