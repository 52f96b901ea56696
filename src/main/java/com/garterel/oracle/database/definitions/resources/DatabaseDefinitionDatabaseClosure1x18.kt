package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricQueryBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext
import com.garterel.oracle.database.definitions.resources.helper.dbId
import com.garterel.oracle.database.definitions.resources.helper.globalId

internal object DatabaseDefinitionDatabaseClosure1x18 : (MetricQueryBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(queryBuilder: MetricQueryBuilder<OracleDbConfigurationContext>) {

        queryBuilder.query(DatabaseDefinitionDatabaseClosure1x18x1)

        queryBuilder.globalId()
        queryBuilder.dbId()

        queryBuilder.metric("long_running_jobs", "Long Running Jobs", DatabaseDefinitionDatabaseClosure1x18x2)
    }
}
