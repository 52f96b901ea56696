/*
 * Configures a counter for undo records applied during user rollbacks. It is placed in the
 * project's ACTIVITY category with no unit.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceUserRollbackUndoRecordsAppliedMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        // with makes the builder the receiver, so the three unqualified calls below all go to
        // metric; the value of with is discarded.
        with(metric) {
            dataType(ExUnoDataType.COUNTER)
            category(Category.ACTIVITY)
            source("user_rollback_undo_records_applied")
        }
    }
}
