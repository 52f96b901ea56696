package com.garterel.oracle.database.definitions.resources.helper

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.METRIC_CONST
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.DetailsGlobalNameMetric

/**
 * Adds the database resource's global name key metric, taken from the context.
 */
fun MetricQueryBuilder<OracleDbConfigurationContext>.globalId() {
    metric(METRIC_CONST.GLOBAL_NAME_ID, METRIC_CONST.GLOBAL_NAME_LABEL, DetailsGlobalNameMetric)
}

/**
 * Adds the database resource's database ID key metric, taken from the context.
 */
fun MetricQueryBuilder<OracleDbConfigurationContext>.dbId() {
    metric(METRIC_CONST.DB_ID, METRIC_CONST.DB_NAME) {
        dataType(ExUnoDataType.STRING)
        asProperty()
        // The value is read from the context's databaseId, so every row of the query gets the same
        // value.
        staticSource { text { context -> context.databaseId } }
    }
}

@JvmName("globalIdOf")
fun globalId(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) = metricQuery.globalId()

@JvmName("dbIdOf")
fun dbId(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) = metricQuery.dbId()
