/*
 * Configures per-service user calls as a unitless integer in the performance category, read from
 * USER_CALLS, which ServiceStatisticsSql pivots from the 'user calls' statistic.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal val ServiceUserCallsMetric : MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.INTEGER)
    unit(ExUnoUnit.UNITLESS)
    category(ExUnoCategory.PERFORMANCE)
    description("Number of user calls such as login, parse, fetch, or execute")
    source("USER_CALLS")
}
