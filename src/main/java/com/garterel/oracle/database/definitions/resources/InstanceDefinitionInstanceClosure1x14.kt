package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.EventQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceDefinitionInstanceClosure1x14: (EventQueryBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(eventQuery: EventQueryBuilder<OracleDbConfigurationContext>) {
        eventQuery.query(InstanceDefinitionInstanceClosure1x14x1)
        // Creation time converted to UTC and rendered as text; its time zone is declared as UTC
        eventQuery.timestamp("TO_CHAR(SYS_EXTRACT_UTC(CREATION_TIME), 'YYYY-MM-DD HH24:MI:SS.FF') AS CREATION_TIME_UTC")
        eventQuery.timezone("'+00:00'")
        eventQuery.type(InstanceDefinitionInstanceClosure1x14x2)
        eventQuery.typeLabel(InstanceDefinitionInstanceClosure1x14x3)
        eventQuery.message(InstanceDefinitionInstanceClosure1x14x4)
        eventQuery.severity(InstanceDefinitionInstanceClosure1x14x5)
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
