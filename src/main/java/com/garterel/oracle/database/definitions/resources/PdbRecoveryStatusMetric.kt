package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Indicates whether recovery is enabled or disabled for the PDB. Possible values: ENABLED, DISABLED
 */
internal val PdbRecoveryStatusMetric: MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.STRING)
    category(ExUnoCategory.STATUS)
    asProperty()
    description("Shows whether recovery is enabled or disabled for the PDB. Possible values: ENABLED, DISABLED")
    source("RECOVERY_STATUS")
}
