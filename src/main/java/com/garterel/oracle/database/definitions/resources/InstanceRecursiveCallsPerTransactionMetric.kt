/*
 * Configures recursive_calls_per_transaction as a unitless float performance metric; the public
 * object forwards invoke to the lambda after by, where it is the builder.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object InstanceRecursiveCallsPerTransactionMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit by {
    it.dataType(ExUnoDataType.FLOAT)
    it.category(ExUnoCategory.PERFORMANCE)
    it.source("recursive_calls_per_transaction")
}
