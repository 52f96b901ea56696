/*
 * Defines the per-instance session metrics over gv$session, grouped by INST_ID through
 * InstanceAggregateSessionInfoSql so that each instance yields one row. Most counts use SUM(CASE
 * ... THEN 1 ELSE 0 END), which counts the matching sessions and gives 0 rather than NULL when
 * none match. Counts restricted to type = 'USER' leave background sessions out, while sessions and
 * background_types do not. The later metrics take their configuration from separate configurator
 * objects, and INST_ID is exposed as an integer property that labels the row.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceAggregateSessionInfoMetricQuery : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        metricQuery.query(InstanceAggregateSessionInfoSql)

        metricQuery.metric("active_user_sessions", "Active User Sessions") {
            dataType(ExUnoDataType.INTEGER)
            category(Category.SESSION)

            source("SUM(CASE WHEN STATUS = 'ACTIVE' AND type='USER' THEN 1 ELSE 0 END)",)
        }

        metricQuery.metric("blocked_by_unknown_user_sessions", "Blocked by Unknown User Sessions") {
            dataType(ExUnoDataType.INTEGER)
            category(Category.SESSION)

            // Only user sessions whose blocker status is UNKNOWN are counted here. The VALID
            // status is counted by InstanceBlockedUserSessionsMetric.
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

            // COUNT(DISTINCT ...) skips the NULLs produced for non-user sessions, so user sessions
            // with OS users a, a and b give 2.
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

            // INST_ID is the grouping column, so it can be selected without an aggregate.
            source("INST_ID",)
        }

        metricQuery.metric ("sessions","Sessions"){
            dataType(ExUnoDataType.INTEGER)
            category(Category.SESSION)

            // COUNT(SID) counts every session of the instance, whatever its type or status.
            source("COUNT(SID)",)
        }

        // Each remaining call passes a configurator object that sets the type, category and source
        // on the metric builder itself.
        metricQuery.metric("waiting_user_sessions", "Waiting User Sessions", InstanceWaitingUserSessionsMetric)
        metricQuery.metric("user_types", "User Types", InstanceUserTypesMetric)
        metricQuery.metric("machines", "O/S Machines", InstanceMachinesMetric)
        metricQuery.metric("sniped_user_sessions", "Sniped User Sessions", InstanceSnipedUserSessionsMetric)
        metricQuery.metric("nonwaiting_user_sessions", "Non-Waiting User Sessions", InstanceNonWaitingUserSessionsMetric)
        metricQuery.metric("cached_user_sessions", "Cached User Sessions", InstanceCachedUserSessionsMetric)
        metricQuery.metric("unblocked_user_sessions", "Unblocked User Sessions", InstanceUnblockedUserSessionsMetric)
        metricQuery.metric("blocked_user_sessions", "Blocked User Sessions", InstanceBlockedUserSessionsMetric)
        metricQuery.metric("applications", "Applications", InstanceApplicationsMetric)
        metricQuery.metric("inactive_user_sessions", "Inactive User Sessions", InstanceInactiveUserSessionsMetric)
    }
}
