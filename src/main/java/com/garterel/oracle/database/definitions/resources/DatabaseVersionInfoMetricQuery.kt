/*
 * Registers the version-information metrics: the query comes from DatabaseInfoSql and the
 * identifiers are attached. The host list and banner metrics take their settings from
 * HostListMetric and BannerMetric. Every call is made on the builder parameter directly rather
 * than inside a scope function.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseVersionInfoMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(queryBuilder: MetricQueryBuilder<OracleDbConfigurationContext>) {

        queryBuilder.query(DatabaseInfoSql)

        queryBuilder.globalId()
        queryBuilder.dbId()

        queryBuilder.metric("host_list", "Host List", HostListMetric)
        queryBuilder.metric("banner", "Oracle Database Type", BannerMetric)

    }
}
