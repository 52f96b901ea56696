/*
 * Configures the instance ID column of the shared-memory query as an INTEGER in GENERAL, read from
 * INST_ID, the column the SGA pivot keeps as its row key.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceSharedMemoryInfoInstanceIdMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {
            this.dataType(ExUnoDataType.INTEGER)
            // Unlike the byte-size metrics registered beside it, this one calls asProperty and
            // sets no unit.
            this.asProperty()
            this.category(Category.GENERAL)

            source("INST_ID")
        }
    }
}
