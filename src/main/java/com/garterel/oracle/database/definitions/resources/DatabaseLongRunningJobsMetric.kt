/*
 * Configures the long running jobs metric: COUNT(1) over the rows DatabaseLongRunningJobsSql
 * keeps, stored as an integer in the activity category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object DatabaseLongRunningJobsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.INTEGER)
        metric.category(Category.ACTIVITY)
        metric.source("COUNT(1)")
    }
}
