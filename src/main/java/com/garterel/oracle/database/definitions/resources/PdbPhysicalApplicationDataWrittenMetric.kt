/*
 * Configures an ACTIVITY COUNTER, in BYTES, of disk data written by application activity, read
 * from CUMULATIVE_PHYSICAL_APPLICATION_DATA_WRITTEN.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbPhysicalApplicationDataWrittenMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {
            // The description is set first; the BYTES unit given below is what makes its "total
            // size" wording hold for the counter's values.
            description("Total size of all disk writes by application activity (and not other instance activity) only.")
            dataType(ExUnoDataType.COUNTER)
            unit(ExUnoUnit.BYTES)
            category(Category.ACTIVITY)
            source("CUMULATIVE_PHYSICAL_APPLICATION_DATA_WRITTEN")
        }
    }
}
