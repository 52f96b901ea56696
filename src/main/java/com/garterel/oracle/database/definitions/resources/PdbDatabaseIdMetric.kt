package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * This column displays the database identifier of the database
 */
internal val PdbDatabaseIdMetric: MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.INTEGER)
    category(Category.GENERAL)
    asProperty()
    source("DBID")
}
