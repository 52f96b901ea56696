/*
 * Configures the maximum size in bytes as an integer in the general category, read directly from
 * df.MAXIMUM_SPACE, so it only works in a query that defines the df alias.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object TablespaceMaximumSpaceMetric : Function1<MetricBuilder<OracleDbConfigurationContext>, Unit> by fun MetricBuilder<OracleDbConfigurationContext>.() {
    description("Maximum size to which the file can grow")
    dataType(ExUnoDataType.INTEGER)
    unit(ExUnoUnit.BYTES)
    category(Category.GENERAL)
    source("df.MAXIMUM_SPACE")
}
