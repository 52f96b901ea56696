/*
 * Configures the PDB GUID for the session query as a string property in the GENERAL category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbAggregateSessionInfoGuidMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    /**
     * The operator modifier is optional here, because invoke in a function type is already an
     * operator; leaving it out would not change behaviour.
     */
    override operator fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(ExUnoDataType.STRING)
        metric.category(Category.GENERAL)
        metric.asProperty()

        metric.source("RAWTOHEX(GUID)")
    }
}
