/*
 * Declares the per-PDB session query as a lambda value. It sets the SQL from
 * PdbAggregateSessionInfoSql, then registers the GUID and container ID as properties and adds
 * session counts. Some counts are written inline as lambdas whose receiver is the builder, and
 * others reuse named objects.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Both forms are accepted, because Kotlin lets a (MetricBuilder) -> Unit value and a
 * MetricBuilder.() -> Unit lambda stand in for each other.
 */
internal val PdbAggregateSessionInfoMetricQuery: (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit = {
    it.query(
            PdbAggregateSessionInfoSql
    )

    it.metric(
        "guid",
        "GUID",
        PdbAggregateSessionInfoGuidMetric
    )

    it.metric("container_id", "Container ID") {
        // CON_ID is a GROUP BY column, so this integer property needs no aggregate.
        dataType(ExUnoDataType.INTEGER)
        category(Category.GENERAL)
        asProperty()
        source(
            "CON_ID"
        )
    }

    it.metric(
            "active_user_sessions",
            "Active User Sessions"
    ) {
        // CASE yields 1 only when both tests hold: rows (ACTIVE, USER), (ACTIVE, BACKGROUND) and
        // (INACTIVE, USER) give 1.
        dataType(ExUnoDataType.INTEGER)
        category(Category.SESSION)
        source(
                "SUM(CASE WHEN STATUS = 'ACTIVE' AND type='USER' THEN 1 ELSE 0 END)"
        )
    }

    it.metric(
            "blocked_by_unknown_user_sessions",
            "Blocked by Unknown User Sessions"
    ) {
        // This tests UNKNOWN, while PdbBlockedUserSessionsMetric tests VALID, so a user session
        // counts in at most one of the two.
        dataType(ExUnoDataType.INTEGER)
        category(Category.SESSION)
        source(
                "SUM(CASE WHEN BLOCKING_SESSION_STATUS = 'UNKNOWN' AND type='USER' THEN 1 ELSE 0 END)"
        )
    }

    it.metric(
            "killed_user_sessions",
            "Killed User Sessions"
    ) {
        dataType(ExUnoDataType.INTEGER)
        category(Category.SESSION)
        source(
                "SUM(CASE WHEN STATUS = 'KILLED' AND type='USER' THEN 1 ELSE 0 END)"
        )
    }

    it.metric(
            "unknown_wait_time_user_sessions",
            "Unknown Wait Time User Sessions"
    ) {
        // This filters on STATE, not STATUS, so this count can overlap the ACTIVE and INACTIVE
        // counts.
        dataType(ExUnoDataType.INTEGER)
        category(Category.SESSION)
        source(
                "SUM(CASE WHEN STATE = 'WAITED UNKNOWN TIME' AND type='USER' THEN 1 ELSE 0 END)"
        )
    }

    it.metric(
            "os_client_users",
            "O/S Client Users"
    ) {
        // COUNT skips the nulls that non-user rows map to and counts each OS user once: user
        // sessions from a, a and b give 2.
        dataType(ExUnoDataType.INTEGER)
        category(Category.SESSION)
        source("COUNT(DISTINCT CASE WHEN type='USER' THEN OSUSER ELSE null END)")
    }

    it.metric(
            "background_types",
            "Background Types"
    ) {
        dataType(ExUnoDataType.INTEGER)
        category(Category.SESSION)
        source("SUM(CASE WHEN TYPE = 'BACKGROUND' THEN 1 ELSE 0 END)")
    }

    it.metric(
        "sessions_count",
        "Sessions Count",
        PdbSessionsCountMetric
    )

    it.metric(
        "waiting_user_sessions",
        "Waiting User Sessions",
        PdbWaitingUserSessionsMetric
    )

    it.metric(
        "user_types",
        "User Types",
        PdbUserTypesMetric
    )

    it.metric(
        "machines",
        "O/S Machines",
        PdbMachinesMetric
    )

    it.metric(
        "sniped_user_sessions",
        "Sniped User Sessions",
        PdbSnipedUserSessionsMetric
    )

    it.metric(
        "nonwaiting_user_sessions",
        "Non-Waiting User Sessions",
        PdbNonWaitingUserSessionsMetric
    )

    it.metric(
        "cached_user_sessions",
        "Cached User Sessions",
        PdbCachedUserSessionsMetric
    )

    it.metric(
        "unblocked_user_sessions",
        "Unblocked User Sessions",
        PdbUnblockedUserSessionsMetric
    )

    it.metric(
        "blocked_user_sessions",
        "Blocked User Sessions",
        PdbBlockedUserSessionsMetric
    )

    it.metric(
        "applications",
        "Applications",
        PdbApplicationsMetric
    )

    it.metric(
        "inactive_user_sessions",
        "Inactive User Sessions"
    ) {
        dataType(ExUnoDataType.INTEGER)
        category(Category.SESSION)
        source(
            "SUM(CASE WHEN STATUS = 'INACTIVE' AND type='USER' THEN 1 ELSE 0 END)"
        )
    }
}
