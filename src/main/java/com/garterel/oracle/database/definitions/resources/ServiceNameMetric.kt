/*
 * Configures the service name as a string in the general category, marked with asProperty and read
 * from SERVICE_NAME, the column the service statistics query groups and orders by.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal val ServiceNameMetric : MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.STRING)
    category(Category.GENERAL)
    asProperty()
    source("SERVICE_NAME")
}
