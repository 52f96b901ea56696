/*
 * Configures the used space metric as an integer number of bytes in the general category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object TablespaceUsedSpaceMetric : Function1<MetricBuilder<OracleDbConfigurationContext>, Unit> by fun MetricBuilder<OracleDbConfigurationContext>.() {
    description("Amount of space that is currently in use")
    dataType(ExUnoDataType.INTEGER)
    unit(ExUnoUnit.BYTES)
    category(Category.GENERAL)
    /**
     * USED_SPACE is a count of blocks, so it is multiplied by the block size: for example, 160
     * blocks of 8192 bytes give 1310720. Without a usage row, the left join leaves the product
     * null.
     */
    source("um.USED_SPACE * ts.BLOCK_SIZE")
}
