/*
 * Sets up a COUNTER metric measured in reads, grouped under Category.ACTIVITY, with source
 * physical_reads_direct; invoke only changes the builder it is given and returns nothing.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Configures the physical_reads_direct metric.
 */
 internal object InstancePhysicalReadsDirectMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.COUNTER)
        metric.unit(ExUnoUnit.READS)
        metric.category(Category.ACTIVITY)
        metric.source("physical_reads_direct")
    }
}
