/*
 * Defines one query over gv$resource_limit that yields three values per row: the current process
 * count, the process limit, and the instance id kept as a property. invoke runs everything inside
 * with, so the query and metric calls all configure the one MetricQueryBuilder passed in.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceProcessesLimitsMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        // The query lambda gets the column list and splices it into the SELECT; \$ keeps
        // gv$resource_limit literal, and TRIM strips surrounding spaces so a padded UNLIMITED row
        // is still filtered out.
        with(metricQuery) {
            // Current process count and its configured limit per instance
            query { columns ->
                "SELECT $columns FROM gv\$resource_limit " +
                        "WHERE TRIM(limit_value) NOT IN('UNLIMITED') " +
                        "AND RESOURCE_NAME = 'processes'"
            }

            metric("processes", "Processes") {
                dataType(ExUnoDataType.INTEGER)
                category(Category.ACTIVITY)
                source("CURRENT_UTILIZATION")
            }
            metric("process_limit", "Processes Limit") {
                dataType(ExUnoDataType.INTEGER)
                category(Category.GENERAL)
                source("LIMIT_VALUE")
            }
            // INST_ID tells instances apart in gv$ views, and asProperty marks the instance id
            // differently from the two counts above.
            metric(METRIC_TYPE_INSTANCE_ID, "Instance ID") {
                dataType(ExUnoDataType.INTEGER)
                asProperty()
                category(Category.GENERAL)
                source("INST_ID")
            }
        }
    }
}
