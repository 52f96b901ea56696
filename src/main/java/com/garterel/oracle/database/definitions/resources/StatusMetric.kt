/*
 * Configures a string metric sourced from STATUS. Its category comes from ExUnoCategory.STATUS
 * rather than the local Category, and invoking the object with a MetricBuilder runs this block.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object StatusMetric : Function1<MetricBuilder<OracleDbConfigurationContext>, Unit> by fun MetricBuilder<OracleDbConfigurationContext>.() {
    dataType(ExUnoDataType.STRING)
    category(ExUnoCategory.STATUS)
    source("STATUS")
}
