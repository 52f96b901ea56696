/*
 * Defines an Oracle resource kind with one instance per wait class per database instance. A single
 * metric query reads GV$SYSTEM_WAIT_CLASS, and the query lambda receives the selected column list
 * to place into its SELECT. Counter metrics carry wait counts and times, while wait class and
 * instance ID are stored as properties.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.JdbcDefinitionBuilder
import com.garterel.jdbc.core.model.ResourceKind
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

val RESOURCE_TYPE_EVENT_WAIT_GROUP = "event_wait_group"

fun JdbcDefinitionBuilder<OracleDbConfigurationContext>.eventWaitGroup(): ResourceKind<OracleDbConfigurationContext> = resourceKind(RESOURCE_TYPE_EVENT_WAIT_GROUP, "Event Wait Group"){

    name("wait_class")

    // Both keys are needed because the GV$ view returns one row per wait class for each instance,
    // so wait_class alone would repeat across instances.
    keys {
        +METRIC_TYPE_INSTANCE_ID
        +"wait_class"
    }

    metricQuery("event_by_wait_class"){

        query { columns -> "SELECT $columns FROM GV\$SYSTEM_WAIT_CLASS"}

        metric("foreground_time_waited", "Foreground Time Waited"){
            dataType(ExUnoDataType.COUNTER)
            unit(ExUnoUnit.MILLISECONDS)
            category(Category.ACTIVITY)
            // The view reports time in hundredths of a second, so 37 becomes 370 milliseconds.
            source("TIME_WAITED_FG*10") //accuracy is 10ms
        }

        metric("total_waits", "Total Waits"){
            dataType(ExUnoDataType.COUNTER)
            category(Category.ACTIVITY)
            source("TOTAL_WAITS")
        }

        metric("wait_class", "Wait Class"){
            dataType(ExUnoDataType.STRING)
            category(Category.GENERAL)
            asProperty()
            // Pairs with name("wait_class") above, so change both together.
            metadata(mapOf("metric_used_for_name" to "true"))
            source("WAIT_CLASS")
        }

        metric("time_waited", "Total Time Waited"){
            dataType(ExUnoDataType.COUNTER)
            unit(ExUnoUnit.MILLISECONDS)
            category(Category.ACTIVITY)
            source("TIME_WAITED*10") //accuracy is 10ms
        }

        metric("foreground_waits", "Foreground Waits"){
            dataType(ExUnoDataType.COUNTER)
            category(Category.ACTIVITY)
            source("TOTAL_WAITS_FG")
        }

        // Supplies the INST_ID column behind the first key.
        metric(
            key = METRIC_TYPE_INSTANCE_ID,
            label = "Instance ID",
        ){
            dataType(ExUnoDataType.INTEGER)
            category(Category.GENERAL)
            asProperty()
            source("INST_ID")
        }

    }
}
