package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceDefinitionInstanceClosure1x2 : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        metricQuery.query(InstanceDefinitionInstanceClosure1x2x1)

        metricQuery.metric("login_mode", "Login Mode", InstanceDefinitionInstanceClosure1x2x2)

        metricQuery.metric("startup_time", "Startup Time", InstanceDefinitionInstanceClosure1x2x3)

        metricQuery.metric("instance_name", "Instance Name") {
            dataType(ExUnoDataType.STRING)

            category(Category.GENERAL)

            asProperty()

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

        metricQuery.metric(METRIC_TYPE_INSTANCE_ID, "Instance ID") {
            dataType(ExUnoDataType.INTEGER)

            category(Category.GENERAL)

            asProperty()

            source("INST_ID")
        }

        metricQuery.metric("shutdown_pending", "Shutdown Pending", InstanceDefinitionInstanceClosure1x2x10)

        metricQuery.metric("status", "Status", InstanceDefinitionInstanceClosure1x2x11)

        metricQuery.metric("host_name", "Host Name", InstanceDefinitionInstanceClosure1x2x12)

        metricQuery.metric("version", "Version", InstanceDefinitionInstanceClosure1x2x13)

        metricQuery.metric("instance_role", "Instance Role", InstanceDefinitionInstanceClosure1x2x14)

        metricQuery.metric("parallel", "Parallel", InstanceDefinitionInstanceClosure1x2x15)
    }
}
