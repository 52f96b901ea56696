/*
 * Defines total sorts per user call as a FLOAT under PERFORMANCE with no unit. The object
 * delegates its invoke to the lambda below, which receives the builder as it.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object InstanceTotalSortsPerUserCallMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit by {
    it.dataType(ExUnoDataType.FLOAT)
    it.category(ExUnoCategory.PERFORMANCE)
    it.source("total_sorts_per_user_call")
}
