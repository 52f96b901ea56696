/*
 * Pairs SessionsLimitsSelectQuery with two metrics, session limit and instance ID, which read
 * LIMIT_VALUE and INST_ID from each row it returns.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

val SessionsLimitsQuery: (MetricQueryBuilder<OracleDbConfigurationContext>).() -> Unit = {
    query(SessionsLimitsSelectQuery)

    metric("session_limit", "Sessions Limit", SessionsLimitMetric)
    metric(METRIC_TYPE_INSTANCE_ID, "Instance ID", SessionsInstanceIdMetric)
}
