/*
 * Defines the container metrics for the connected database, evaluated against the one-row
 * DatabaseTypeSql query. The container ID takes its settings from DatabaseContainerIdMetric. The
 * database type is a string property derived from the session's container number.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseTypeMetricQuery: (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metricQuery: MetricQueryBuilder<OracleDbConfigurationContext>) {
        with(metricQuery) {
            query(DatabaseTypeSql)

            globalId(this)
            dbId(this)

            metric("container_id", "Container ID", DatabaseContainerIdMetric)
            metric("database_type", "Database Type") {
                dataType(ExUnoDataType.STRING)
                category(Category.GENERAL)
                asProperty()
                description("Non-CDB, CDB, or PDB")
                // CON_ID 0 maps to NON-CDB and 1 maps to CDB; any other value, such as 3, maps to
                // PDB.
                source("decode(sys_context('USERENV','CON_ID'), 0, 'NON-CDB', 1,'CDB','PDB')")
            }
        }
    }
}
