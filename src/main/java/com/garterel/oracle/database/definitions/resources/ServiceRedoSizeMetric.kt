/*
 * Configures per-service redo size as an integer in bytes, read from REDO_SIZE; the category is
 * given as the plain string "Redo" rather than an enum constant, as for user commits and
 * rollbacks.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object ServiceRedoSizeMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.INTEGER)
        metric.category("Redo")
        metric.unit(ExUnoUnit.BYTES)
        metric.description("Total amount of redo generated in bytes")
        metric.source("REDO_SIZE")
    }
}
