package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Open mode information. Possible values: MOUNTED, READ WRITE, READ ONLY, MIGRATE
 */
internal val PdbOpenModeMetric: MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.STRING)
    category(Category.GENERAL)
    asProperty()
    description("Open mode information. Possible values: MOUNTED, READ WRITE, READ ONLY, MIGRATE")
    source("OPEN_MODE")
}
