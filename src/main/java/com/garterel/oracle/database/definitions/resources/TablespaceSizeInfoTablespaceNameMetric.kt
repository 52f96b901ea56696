/*
 * Configures the tablespace name metric as a string property in the general category, read from
 * ts.tablespace_name, and gives it a metric_used_for_name metadata entry holding the string
 * "true".
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object TablespaceSizeInfoTablespaceNameMetric : Function1<MetricBuilder<OracleDbConfigurationContext>, Unit> by fun MetricBuilder<OracleDbConfigurationContext>.() {
    dataType(ExUnoDataType.STRING)
    category(Category.GENERAL)
    asProperty()
    metadata(mapOf("metric_used_for_name" to "true"))
    source("ts.tablespace_name")
}
