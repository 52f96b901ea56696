/*
 * Configures an integer session metric that counts user sessions whose STATUS is CACHED.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbCachedUserSessionsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    override operator fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.INTEGER)
        metric.category(Category.SESSION)
        // This uses the same pattern as the ACTIVE and INACTIVE counts, and all three test the
        // same STATUS column, so one session counts in at most one of them.
        metric.source("SUM(CASE WHEN STATUS = 'CACHED' AND type='USER' THEN 1 ELSE 0 END)")
    }
}
