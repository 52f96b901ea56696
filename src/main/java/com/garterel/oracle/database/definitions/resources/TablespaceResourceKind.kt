/*
 * Defines the tablespace resource kind: it names the kind tablespace_name, keys it through
 * TablespaceKeys and adds two metric queries and one event query. The event query reads
 * outstanding tablespace alerts, turning each row into an INFO event with a fixed type and label,
 * a message built from its columns and fields that carry the tablespace name, container and node.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.result.IResourceEvent
import com.garterel.jdbc.core.builders.ResourceKindBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object TablespaceResourceKind: (ResourceKindBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(res: ResourceKindBuilder<OracleDbConfigurationContext>) {
        res.name("tablespace_name")
        res.keys(TablespaceKeys)

        res.metricQuery("tablespace_size_info", TablespaceSizeInfoMetricQuery)
        res.metricQuery("tablespace_info", TablespaceInfoMetricQuery)

        res.eventQuery("tablespace_alert_info") {
            query(TablespaceOutstandingAlertsSql)
            // SYS_EXTRACT_UTC converts CREATION_TIME to UTC before TO_CHAR formats it with
            // fractional seconds, so the fixed '+00:00' offset below matches the value.
            timestamp("TO_CHAR(SYS_EXTRACT_UTC(CREATION_TIME), 'YYYY-MM-DD HH24:MI:SS.FF') AS CREATION_TIME_UTC")
            timezone("'+00:00'")
            type(TablespaceAlertEventType)
            typeLabel(TablespaceAlertEventTypeLabel)
            // Joins the row's reason and suggested action with a period and space, e.g. reason A
            // and action B give "A. B".
            message { row, _ -> "${row["REASON"]}. ${row["SUGGESTED_ACTION"]}" }
            severity { _, _ -> IResourceEvent.Severity.INFO }
            field("suggested_action", "Suggested Action") {
                dataType(ExUnoDataType.STRING)
                source("SUGGESTED_ACTION")
            }
            field("tablespace_name", "Tablespace Name") {
                dataType(ExUnoDataType.STRING)
                asProperty()
                metadata(mapOf("metric_used_for_name" to "true"))
                source("OBJECT_NAME")
            }
            field("container_id", "Container ID") {
                dataType(ExUnoDataType.INTEGER)
                asProperty()
                source("CON_ID")
            }
            field("node_id", "Node ID") {
                dataType(ExUnoDataType.STRING)
                source("MESSAGE_GROUP")
            }
            field("reason", "Reason", TablespaceAlertReasonMetric)
        }
    }
}
