package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Unique ID of the PDB as a human readable hex string rather than a raw byte array.
 */
internal val PdbsGuidMetric: MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.STRING)
    category(Category.GENERAL)
    asProperty()
    source("RAWTOHEX(GUID)")
}
