/*
 * Configures a COUNTER for disk sorts read from CUMULATIVE_DISK_SORT. It is filed under
 * ExUnoCategory.DISK rather than the project Category enum that the ACTIVITY counters here use.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbDiskSortsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(builder: MetricBuilder<OracleDbConfigurationContext>) {
        builder.dataType(ExUnoDataType.COUNTER)
        // DISK comes from the shared ExUnoCategory type, which is why this file imports it instead
        // of Category.
        builder.category(ExUnoCategory.DISK)
        builder.source("CUMULATIVE_DISK_SORT")
    }
}
