/*
 * Describes how each outstanding alert row becomes an event. InstanceAlertInfoSql supplies the
 * rows, and the type, label, message and severity come from the InstanceAlert objects, each called
 * per row with the row and context. The timestamp is read as UTC text with a fixed offset. The
 * reason, suggested action and message group are copied as string fields, and the instance number
 * becomes an integer property.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.EventQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceAlertInfoEventQuery: (EventQueryBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(eventQuery: EventQueryBuilder<OracleDbConfigurationContext>) {
        eventQuery.query(InstanceAlertInfoSql)
        // Creation time converted to UTC and rendered as text; its time zone is declared as UTC
        eventQuery.timestamp("TO_CHAR(SYS_EXTRACT_UTC(CREATION_TIME), 'YYYY-MM-DD HH24:MI:SS.FF') AS CREATION_TIME_UTC")
        // The offset is written as a quoted SQL literal.
        eventQuery.timezone("'+00:00'")
        eventQuery.type(InstanceAlertEventType)
        eventQuery.typeLabel(InstanceAlertEventTypeLabel)
        eventQuery.message(InstanceAlertEventMessage)
        eventQuery.severity(InstanceAlertEventSeverity)
        eventQuery.field("suggested_action", "Suggested Action") {
            dataType(ExUnoDataType.STRING)
            source("SUGGESTED_ACTION")
        }
        eventQuery.field("message_group", "Node ID") {
            dataType(ExUnoDataType.STRING)
            source("MESSAGE_GROUP")
        }
        eventQuery.field("reason", "Reason") {
            dataType(ExUnoDataType.STRING)
            source("REASON")
        }
        eventQuery.field(METRIC_TYPE_INSTANCE_ID, "Instance ID") {
            dataType(ExUnoDataType.INTEGER)
            asProperty()
            source("INSTANCE_NUMBER")
        }
    }
}
