/*
 * Describes the container ID of the current session as an integer property in the general
 * category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object DatabaseContainerIdMetric : (MetricBuilder<OracleDbConfigurationContext>)->Unit{
    override fun invoke(metricBuilder: MetricBuilder<OracleDbConfigurationContext>) {
        metricBuilder.dataType(ExUnoDataType.INTEGER)
        metricBuilder.category(Category.GENERAL)
        metricBuilder.asProperty()
        // The source calls Oracle's sys_context with USERENV and CON_ID instead of reading a table
        // column.
        metricBuilder.source("sys_context('USERENV','CON_ID')")
    }
}
