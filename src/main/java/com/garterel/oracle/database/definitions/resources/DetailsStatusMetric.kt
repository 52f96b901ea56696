/*
 * Configures a string metric in the status category, read from the STATUS column; unlike the other
 * column metrics here, it is not marked as a property.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object DetailsStatusMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {
            dataType(ExUnoDataType.STRING)
            // The category comes from ExUnoCategory, not from the Category enum the sibling
            // metrics use.
            category(ExUnoCategory.STATUS)
            source("STATUS")
        }
    }
}
