package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceDefinitionInstanceClosure1x4 : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        metricQuery.query(InstanceDefinitionInstanceClosure1x4x1)

        metricQuery.metric("active_user_sessions", "Active User Sessions") {
            dataType(ExUnoDataType.INTEGER)
            category(Category.SESSION)

            source("SUM(CASE WHEN STATUS = 'ACTIVE' AND type='USER' THEN 1 ELSE 0 END)",)
        }

        metricQuery.metric("blocked_by_unknown_user_sessions", "Blocked by Unknown User Sessions") {
            dataType(ExUnoDataType.INTEGER)
            category(Category.SESSION)

            source("SUM(CASE WHEN BLOCKING_SESSION_STATUS = 'UNKNOWN' AND type='USER' THEN 1 ELSE 0 END)",)
        }

        metricQuery.metric("killed_user_sessions", "Killed User Sessions") {
            dataType(ExUnoDataType.INTEGER)
            category(Category.SESSION)

            source("SUM(CASE WHEN STATUS = 'KILLED' AND type='USER' THEN 1 ELSE 0 END)",)
        }

        metricQuery.metric("unknown_wait_time_user_session", "Unknown Wait Time User Sessions") {
            dataType(ExUnoDataType.INTEGER)
            category(Category.SESSION)

            source("SUM(CASE WHEN STATE = 'WAITED UNKNOWN TIME' AND type='USER' THEN 1 ELSE 0 END)",)
        }

        metricQuery.metric("os_users", "O/S Client Users") {
            dataType(ExUnoDataType.INTEGER)
            category(Category.SESSION)

            source("COUNT(DISTINCT CASE WHEN type='USER' THEN OSUSER ELSE null END)",)
        }

        metricQuery.metric("background_types", "Background Types") {
            dataType(ExUnoDataType.INTEGER)
            category(Category.SESSION)

            source("SUM(CASE WHEN TYPE = 'BACKGROUND' THEN 1 ELSE 0 END)",)
        }

        metricQuery.metric(METRIC_TYPE_INSTANCE_ID, "Instance ID") {
            dataType(ExUnoDataType.INTEGER)
            asProperty()
            category(Category.GENERAL)

            source("INST_ID",)
        }

        metricQuery.metric ("sessions","Sessions"){
            dataType(ExUnoDataType.INTEGER)
            category(Category.SESSION)

            source("COUNT(SID)",)
        }

        metricQuery.metric("waiting_user_sessions", "Waiting User Sessions", InstanceDefinitionInstanceClosure1x4x10)
        metricQuery.metric("user_types", "User Types", InstanceDefinitionInstanceClosure1x4x11)
        metricQuery.metric("machines", "O/S Machines", InstanceDefinitionInstanceClosure1x4x12)
        metricQuery.metric("sniped_user_sessions", "Sniped User Sessions", InstanceDefinitionInstanceClosure1x4x13)
        metricQuery.metric("nonwaiting_user_sessions", "Non-Waiting User Sessions", InstanceDefinitionInstanceClosure1x4x14)
        metricQuery.metric("cached_user_sessions", "Cached User Sessions", InstanceDefinitionInstanceClosure1x4x15)
        metricQuery.metric("unblocked_user_sessions", "Unblocked User Sessions", InstanceDefinitionInstanceClosure1x4x16)
        metricQuery.metric("blocked_user_sessions", "Blocked User Sessions", InstanceDefinitionInstanceClosure1x4x17)
        metricQuery.metric("applications", "Applications", InstanceDefinitionInstanceClosure1x4x18)
        metricQuery.metric("inactive_user_sessions", "Inactive User Sessions", InstanceDefinitionInstanceClosure1x4x19)
    }
}
