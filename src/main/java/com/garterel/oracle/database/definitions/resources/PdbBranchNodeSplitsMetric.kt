/*
 * Configures branch node splits as a counter; only the type and the source column are set.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbBranchNodeSplitsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.COUNTER)
        metric.source("CUMULATIVE_BRANCH_NODE_SPLITS")
    }
}
