/*
 * Defines a MetricBuilder receiver lambda that reads NAME as a STRING property and adds metadata
 * mapping metric_used_for_name to the string true.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal val PdbNameMetric: MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.STRING)
    asProperty()
    metadata(mapOf("metric_used_for_name" to "true"))
    source("NAME")
}
