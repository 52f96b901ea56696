/*
 * Configures an ACTIVITY COUNTER of enqueue waits sourced from CUMULATIVE_ENQUEUE_WAITS.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbEnqueueWaitsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(builder: MetricBuilder<OracleDbConfigurationContext>) {
        builder.dataType(ExUnoDataType.COUNTER)
        // The WAITS unit is specific to this counter; the request counter in the same group uses
        // REQUESTS instead.
        builder.unit(ExUnoUnit.WAITS)
        builder.category(Category.ACTIVITY)
        builder.source("CUMULATIVE_ENQUEUE_WAITS")
    }
}
