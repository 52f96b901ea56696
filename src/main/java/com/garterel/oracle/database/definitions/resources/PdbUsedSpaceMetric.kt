package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Disk space used by the container, including both data and temp files.
 */
internal val PdbUsedSpaceMetric: MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.INTEGER)
    unit(ExUnoUnit.BYTES)
    category(ExUnoCategory.DISK)
    description("Disk space used by the container, including both data and temp files.")
    source("TOTAL_SIZE")
}
