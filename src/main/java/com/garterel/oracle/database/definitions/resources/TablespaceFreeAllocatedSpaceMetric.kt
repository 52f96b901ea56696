/*
 * Configures unused allocated space in bytes as an integer in the general category, computed in
 * SQL from the um, ts and df aliases of the query it is used in.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object TablespaceFreeAllocatedSpaceMetric : Function1<MetricBuilder<OracleDbConfigurationContext>, Unit> by fun MetricBuilder<OracleDbConfigurationContext>.() {
    description("Amount of currently allocated space that is unused")
    dataType(ExUnoDataType.INTEGER)
    unit(ExUnoUnit.BYTES)
    category(Category.GENERAL)
    /**
     * Used blocks are converted to bytes before subtracting, e.g. 16,384,000 allocated minus 1000
     * blocks of 8192 bytes leaves 8,192,000.
     */
    source("df.ALLOCATED_SPACE - (um.USED_SPACE * ts.BLOCK_SIZE)")
}
