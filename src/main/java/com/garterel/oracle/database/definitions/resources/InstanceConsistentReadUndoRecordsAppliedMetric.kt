/*
 * Defines a COUNTER in the READS unit under the project ACTIVITY category; the instance metric
 * query registers it under a key that equals its source name, with calls made directly on the
 * parameter.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Configures the consistent_read_undo_records_applied metric.
 */
 internal object InstanceConsistentReadUndoRecordsAppliedMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.COUNTER)
        metric.unit(ExUnoUnit.READS)
        metric.category(Category.ACTIVITY)
        metric.source("consistent_read_undo_records_applied")
    }
}
