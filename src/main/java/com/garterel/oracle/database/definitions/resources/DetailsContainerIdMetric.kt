/*
 * Configures an integer metric in the general category, marked as a property and read from the
 * CON_ID column.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object DetailsContainerIdMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {
            // INTEGER sets this apart from the other column metrics here, which are all strings.
            dataType(ExUnoDataType.INTEGER)
            category(Category.GENERAL)
            asProperty()
            source("CON_ID")
        }
    }
}
