package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * The current status of workload capture and replay.
 *
 *  Type    Integer
 *  Unit    n/a
 *  Category Performance
 */
internal object InstanceWorkloadCaptureAndReplayStatusMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        // No unit is set, matching the 'n/a' unit in the doc comment; the status is an integer
        // value, not a rate.
        metric.dataType(ExUnoDataType.INTEGER)
        metric.category(ExUnoCategory.PERFORMANCE)
        metric.source("workload_capture_and_replay_status")
    }

}
