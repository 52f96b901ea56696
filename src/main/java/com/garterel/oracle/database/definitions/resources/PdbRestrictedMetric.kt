package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Indicates whether only users possessing RESTRICTED SESSION privilege can connect to the PDB.
 */
internal val PdbRestrictedMetric: MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.STRING)
    category(Category.GENERAL)
    asProperty()
    description("Indicates whether only users possessing RESTRICTED SESSION privilege can connect to the PDB.")
    source("RESTRICTED")
}
