/*
 * Configures redo_generated as a COUNTER measured in bytes under Category.ACTIVITY, setting each
 * value through with on the builder passed to invoke, which returns nothing.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceRedoGeneratedMetric : Function1<MetricBuilder<OracleDbConfigurationContext>, Unit> {
    override fun invoke(
        metric: MetricBuilder<OracleDbConfigurationContext>
    ) {
        with(metric) {
            dataType(ExUnoDataType.COUNTER)
            unit(ExUnoUnit.BYTES)
            category(Category.ACTIVITY)
            source("redo_generated")
        }
    }
}
