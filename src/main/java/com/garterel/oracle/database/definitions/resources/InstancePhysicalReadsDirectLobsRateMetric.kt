/*
 * Configures the physical_reads_direct_lobs_rate source as a float performance metric measured per
 * second.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * The object is public and implements the function type by delegation, so invoking it runs the
 * lambda, in which it is the builder passed in.
 */
object InstancePhysicalReadsDirectLobsRateMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit by {
    it.dataType(ExUnoDataType.FLOAT)
    it.unit(ExUnoUnit.PER_SECOND)
    it.category(ExUnoCategory.PERFORMANCE)
    it.source("physical_reads_direct_lobs_rate")
}
