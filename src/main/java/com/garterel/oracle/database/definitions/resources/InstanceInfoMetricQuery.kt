/*
 * Assembles the instance information query: it sets InstanceInfoSql as the query and then
 * registers fourteen metrics, each with a key and a display name. Eight of them delegate to
 * configuring objects in this package. The six configured inline are GENERAL-category entries with
 * upper-case sources such as INSTANCE_NAME, matching the gv$instance view that InstanceInfoSql
 * selects from. Of those six, only instance_name and the instance ID call asProperty.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceInfoMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        // InstanceInfoSql is passed as a function from Columns to the SELECT text, not as a
        // finished string.
        metricQuery.query(InstanceInfoSql)

        metricQuery.metric("login_mode", "Login Mode", InstanceLoginModeMetric)

        metricQuery.metric("startup_time", "Startup Time", InstanceStartupTimeMetric)

        metricQuery.metric("instance_name", "Instance Name") {
            dataType(ExUnoDataType.STRING)

            category(Category.GENERAL)

            asProperty()

            // Among the inline metrics, only instance_name gets metadata: a one-entry map with
            // metric_used_for_name set to the string "true".
            metadata(
                    mapOf("metric_used_for_name" to "true")
            )

            source("INSTANCE_NAME")
        }

        metricQuery.metric("active_state", "Active State") {
            dataType(ExUnoDataType.STRING)

            category(Category.GENERAL)

            source("ACTIVE_STATE")
        }

        metricQuery.metric("blocked", "Blocked") {
            dataType(ExUnoDataType.STRING)

            category(Category.GENERAL)

            source("BLOCKED")
        }

        metricQuery.metric("archiver", "Archiver") {
            dataType(ExUnoDataType.STRING)

            category(Category.GENERAL)

            source("ARCHIVER")
        }

        metricQuery.metric("database_status", "Database Status") {
            dataType(ExUnoDataType.STRING)

            category(Category.GENERAL)

            source("DATABASE_STATUS")
        }

        // It is registered under METRIC_TYPE_INSTANCE_ID, the same name that InstanceKeys puts
        // into the key list and that InstanceLatchInfoMetricQuery uses for its instance ID metric.
        metricQuery.metric(METRIC_TYPE_INSTANCE_ID, "Instance ID") {
            dataType(ExUnoDataType.INTEGER)

            category(Category.GENERAL)

            asProperty()

            source("INST_ID")
        }

        metricQuery.metric("shutdown_pending", "Shutdown Pending", InstanceShutdownPendingMetric)

        metricQuery.metric("status", "Status", InstanceStatusMetric)

        metricQuery.metric("host_name", "Host Name", InstanceHostNameMetric)

        metricQuery.metric("version", "Version", InstanceVersionMetric)

        metricQuery.metric("instance_role", "Instance Role", InstanceRoleMetric)

        metricQuery.metric("parallel", "Parallel", InstanceParallelMetric)
    }
}
