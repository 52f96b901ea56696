/*
 * Configures free space up to the maximum size in bytes as an integer in the general category,
 * tagged KPI, computed from the um, ts and df aliases.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object TablespaceFreeSpaceMetric : Function1<MetricBuilder<OracleDbConfigurationContext>, Unit> by fun MetricBuilder<OracleDbConfigurationContext>.() {
    description("Unused space left for user data. This will include as-yet unallocated space.")
    dataType(ExUnoDataType.INTEGER)
    unit(ExUnoUnit.BYTES)
    category(Category.GENERAL)
    tags("KPI")
    /**
     * Subtracts used bytes from the maximum, so unallocated growth room counts: 32,768,000 maximum
     * minus 1000 blocks of 8192 bytes leaves 24,576,000.
     */
    source("df.MAXIMUM_SPACE - (um.USED_SPACE * ts.BLOCK_SIZE)")
}
