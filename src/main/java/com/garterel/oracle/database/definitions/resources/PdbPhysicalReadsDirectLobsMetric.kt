/*
 * Configures a counter in READS units and the DISK category, sourced from the bare name
 * CUMULATIVE_PHYSICAL_READS_DIRECT_LOBS; unlike the write-request metrics it sets no description.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbPhysicalReadsDirectLobsMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.COUNTER)
        metric.unit(ExUnoUnit.READS)
        metric.category(ExUnoCategory.DISK)
        metric.source("CUMULATIVE_PHYSICAL_READS_DIRECT_LOBS")
    }
}
