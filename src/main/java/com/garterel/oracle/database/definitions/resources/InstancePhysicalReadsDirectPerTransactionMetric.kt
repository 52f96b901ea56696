/*
 * Configures a unitless float performance metric whose source string is kept in a private constant
 * instead of being written inline in the source() call.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Configures the physical reads direct per transaction metric.
 */
internal object InstancePhysicalReadsDirectPerTransactionMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.FLOAT)
        metric.category(ExUnoCategory.PERFORMANCE)
        metric.source(SQL_TEST_SOURCE_NAME)
    }

    /**
     * As a private const val, SQL_TEST_SOURCE_NAME is visible only inside this object, and it is
     * the source string passed to the builder above; editing it changes that source.
     */
    private const val SQL_TEST_SOURCE_NAME = "physical_reads_direct_per_transaction"
}
