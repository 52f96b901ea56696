package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object TablespaceDefinitionTablespaceClosure1x2x7 : MetricBuilder<OracleDbConfigurationContext>.() -> Unit by {
    description("Current size of the file")
    dataType(ExUnoDataType.INTEGER)
    unit(ExUnoUnit.BYTES)
    category(Category.GENERAL)
    source("df.ALLOCATED_SPACE")
}
