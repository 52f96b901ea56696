/*
 * Defines the Oracle redo log file resource kind through the JDBC definition builder. A single
 * metric query joins v$log to v$logfile on the group number and declares metrics that each read
 * one selected column. Group, sequence, thread and member are marked as properties, and the member
 * metric also supplies the resource name.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.JdbcDefinitionBuilder
import com.garterel.jdbc.core.model.ResourceKind
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

val RESOURCE_TYPE_REDO_LOG_FILE = "redo_log_file"

fun JdbcDefinitionBuilder<OracleDbConfigurationContext>.redoLogFile(): ResourceKind<OracleDbConfigurationContext> {
    return resourceKind(RESOURCE_TYPE_REDO_LOG_FILE, "Redo Log File") {

        // Must match the member_name metric below, which carries the matching name metadata.
        name("member_name")

        // v$logfile has one row per member, so a group with two members yields two rows sharing
        // this key.
        keys {
            +"group_number"
        }

        metricQuery("log_info") {
            // The builder supplies the column list; the backslashes keep Kotlin from treating $log
            // and $logfile as templates.
            query { columns ->
                "SELECT $columns FROM v\$log l JOIN v\$logfile lf ON l.\"GROUP#\" = lf.\"GROUP#\""
            }
            metric("size", "Size") {
                dataType(ExUnoDataType.INTEGER)
                unit(ExUnoUnit.BYTES)
                category(Category.GENERAL)
                source("l.BYTES as space")
            }
            // Read from v$logfile, so it is the member's status, while status below comes from the
            // group in v$log.
            metric("extended_status", "Status Extended") {
                dataType(ExUnoDataType.STRING)
                category(ExUnoCategory.STATUS)
                source("lf.STATUS")
            }
            metric("status", "Status") {
                dataType(ExUnoDataType.STRING)
                category(ExUnoCategory.STATUS)
                source("l.STATUS")
            }
            metric("group_number", "Group Number") {
                dataType(ExUnoDataType.INTEGER)
                category(Category.GENERAL)
                asProperty()
                source("l.GROUP#")
            }
            metric("sequence_number", "Sequence Number") {
                dataType(ExUnoDataType.INTEGER)
                category(Category.GENERAL)
                asProperty()
                source("l.SEQUENCE#")
            }
            metric("thread_number", "Thread Number") {
                dataType(ExUnoDataType.INTEGER)
                category(Category.GENERAL)
                asProperty()
                source("l.THREAD#")
            }
            metric("member_name", "Member Name") {
                dataType(ExUnoDataType.STRING)
                category(Category.GENERAL)
                asProperty()
                // Flags this metric as the source of the resource name set above.
                metadata(mapOf(
                        "metric_used_for_name" to "true"
                ))
                source("lf.MEMBER")
            }
        }
    }
}
