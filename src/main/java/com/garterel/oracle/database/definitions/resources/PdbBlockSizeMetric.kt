package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Block size of the PDB, in bytes.
 */
internal val PdbBlockSizeMetric: MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.INTEGER)
    unit(ExUnoUnit.BYTES)
    category(ExUnoCategory.DISK)
    source("BLOCK_SIZE")
}
