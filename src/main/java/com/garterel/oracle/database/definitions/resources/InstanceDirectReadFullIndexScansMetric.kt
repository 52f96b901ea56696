/*
 * Configures a counter metric measured in scans, under the package Category.ACTIVITY, for the
 * direct_read_full_index_scans source.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Function1 with a Unit result is the same type as the (MetricBuilder) -> Unit form the other
 * metric objects use.
 */
internal object InstanceDirectReadFullIndexScansMetric : Function1<MetricBuilder<OracleDbConfigurationContext>, Unit> {
    override fun invoke(
        metric: MetricBuilder<OracleDbConfigurationContext>
    ) {
        with(metric) {
            dataType(ExUnoDataType.COUNTER)
            unit(ExUnoUnit.SCANS)
            category(Category.ACTIVITY)
            source("direct_read_full_index_scans")
        }
    }
}
