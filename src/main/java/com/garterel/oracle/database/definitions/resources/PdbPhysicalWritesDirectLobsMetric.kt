/*
 * Configures a counter in WRITES units and the DISK category, sourced from the bare name
 * CUMULATIVE_PHYSICAL_WRITES_DIRECT_LOBS, setting fields through with so the builder is the
 * receiver.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbPhysicalWritesDirectLobsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {
            dataType(ExUnoDataType.COUNTER)
            unit(ExUnoUnit.WRITES)
            category(ExUnoCategory.DISK)
            source("CUMULATIVE_PHYSICAL_WRITES_DIRECT_LOBS")
        }
    }
}
