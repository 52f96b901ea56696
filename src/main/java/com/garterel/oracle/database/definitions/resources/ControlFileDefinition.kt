/*
 * Defines the Oracle control-file resource kind, whose rows come from v$controlfile, keyed by name
 * and reporting each file's size in bytes.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.JdbcDefinitionBuilder
import com.garterel.jdbc.core.model.ResourceKind
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

val RESOURCE_TYPE_CONTROL_FILE = "control_file"

fun JdbcDefinitionBuilder<OracleDbConfigurationContext>.controlFile(): ResourceKind<OracleDbConfigurationContext> {
    return resourceKind(RESOURCE_TYPE_CONTROL_FILE, "Control File") {
        name("name")
        keys { +"name" }

        metricQuery("control_file_info") {
            // The backslash stops Kotlin from reading $controlfile as a string template, so the
            // literal view name reaches the SQL, while $columns is filled in from the lambda's
            // argument.
            query { columns -> "SELECT $columns FROM v\$controlfile" }
            metric("name", "Name") {
                dataType(ExUnoDataType.STRING)
                category(Category.GENERAL)
                asProperty()
                metadata(mapOf("metric_used_for_name" to "true"))
                source("name")
            }
            metric("size", "Control File Size") {
                dataType(ExUnoDataType.INTEGER)
                unit(ExUnoUnit.BYTES)
                category(Category.GENERAL)
                // The size is computed in SQL as block count times block size, so 1000 blocks of
                // 16384 bytes give 16384000, which matches the BYTES unit.
                source("FILE_SIZE_BLKS*BLOCK_SIZE as space")
            }
        }
    }
}
