/*
 * Configures direct physical writes as a counter in the WRITES unit and the ACTIVITY category. The
 * CUMULATIVE_PHYSICAL_WRITES_DIRECT source matches the alias of 'physical writes direct'.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbCumulativePhysicalWritesDirectMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {
            dataType(ExUnoDataType.COUNTER)
            unit(ExUnoUnit.WRITES)
            category(Category.ACTIVITY)
            source("CUMULATIVE_PHYSICAL_WRITES_DIRECT")
        }
    }
}
