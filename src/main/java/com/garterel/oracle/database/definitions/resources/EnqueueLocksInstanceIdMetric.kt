/*
 * Configures a metric builder to read the INST_ID column as a general-category integer, and calls
 * asProperty, which EnqueueLocksLimitMetric does not.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

val EnqueueLocksInstanceIdMetric: (MetricBuilder<OracleDbConfigurationContext>).() -> Unit = {
    dataType(ExUnoDataType.INTEGER)
    asProperty()
    category(Category.GENERAL)
    source("INST_ID")
}
