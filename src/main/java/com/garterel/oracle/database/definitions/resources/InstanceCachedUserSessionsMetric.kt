/*
 * Configures the cached user sessions metric: an INTEGER in the SESSION category whose source is
 * an SQL aggregate rather than a plain name.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstanceCachedUserSessionsMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(builder: MetricBuilder<OracleDbConfigurationContext>) {
        with(builder) {
            dataType(ExUnoDataType.INTEGER)
            category(Category.SESSION)
            // Each row with STATUS CACHED and type USER adds 1 and every other row adds 0, so
            // three such rows among ten yield 3.
            source("SUM(CASE WHEN STATUS = 'CACHED' AND type='USER' THEN 1 ELSE 0 END)")
        }
    }
}
