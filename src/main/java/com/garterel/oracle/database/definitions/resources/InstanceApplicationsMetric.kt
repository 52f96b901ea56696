/*
 * Configures the applications metric as the number of distinct program names among user sessions
 * in the grouped rows. Non-user sessions produce NULL, which COUNT(DISTINCT ...) skips, so two
 * user sessions running the same program count once.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceApplicationsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(builder: MetricBuilder<OracleDbConfigurationContext>) {
        with(builder) {
            dataType(ExUnoDataType.INTEGER)
            category(Category.SESSION)
            source("COUNT(DISTINCT CASE WHEN type='USER' THEN program ELSE null END)")
        }
    }
}
