/*
 * Configures response_time_per_transaction as a float performance metric in centiseconds.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Public object whose invoke is delegated to the lambda after by; it is the builder argument.
 */
object InstanceResponseTimePerTransactionMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit by {
    it.dataType(ExUnoDataType.FLOAT)
    it.unit(ExUnoUnit.CENTISECONDS)
    it.category(ExUnoCategory.PERFORMANCE)
    it.source("response_time_per_transaction")
}
