/*
 * Configures an integer metric in bytes under the package SHARED_MEMORY category, read from the
 * fixed_sga_size source.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceFixedSgaSizeMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {
            // The this. prefix is redundant inside with; the prefixed call and the unprefixed
            // source call below reach the same builder.
            this.dataType(ExUnoDataType.INTEGER)
            this.unit(ExUnoUnit.BYTES)
            this.category(Category.SHARED_MEMORY)

            source("fixed_sga_size")
        }
    }
}
