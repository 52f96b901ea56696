/*
 * Configures physical_reads_direct_rate as a float performance metric measured per second.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstancePhysicalReadsDirectRateMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    /**
     * The parameter is named it and the calls sit in apply, so each unqualified call below goes to
     * that same builder; the value apply returns is discarded.
     */
    override fun invoke(it: MetricBuilder<OracleDbConfigurationContext>) {
        it.apply {
            dataType(ExUnoDataType.FLOAT)
            unit(ExUnoUnit.PER_SECOND)
            category(ExUnoCategory.PERFORMANCE)
            source("physical_reads_direct_rate")
        }
    }
}
