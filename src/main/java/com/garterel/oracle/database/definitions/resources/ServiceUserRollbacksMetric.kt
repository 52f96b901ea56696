/*
 * Configures per-service user rollbacks as a unitless integer under the string category "Redo",
 * read from USER_ROLLBACKS, which ServiceStatisticsSql pivots from 'user rollbacks'.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal val ServiceUserRollbacksMetric : MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.INTEGER)
    category("Redo")
    unit(ExUnoUnit.UNITLESS)
    description("Number of times users manually issue the ROLLBACK statement or an error occurs during a user's transactions")
    source("USER_ROLLBACKS")
}
