/*
 * Configures a float metric in the performance category whose source is
 * gc_cr_blocks_received_per_transaction.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * The object implements the function type by delegating to the lambda, so invoke runs these three
 * calls on whatever builder it is given.
 */
object InstanceGlobalCacheConsistentReadBlocksReceivedPerTransactionMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit by {
    it.dataType(ExUnoDataType.FLOAT)
    it.category(ExUnoCategory.PERFORMANCE)
    it.source("gc_cr_blocks_received_per_transaction")
}
