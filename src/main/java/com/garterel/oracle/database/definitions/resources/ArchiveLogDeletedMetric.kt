/*
 * Configures the archive log deleted flag as a unitless string in the Oracle-specific General
 * category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object ArchiveLogDeletedMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        // The type is string rather than boolean, since the described values are YES and NO.
        metric.dataType(com.garterel.exuno.common.ExUnoDataType.STRING)
        metric.category(com.garterel.oracle.database.definitions.Category.GENERAL)
        metric.unit(com.garterel.exuno.common.ExUnoUnit.UNITLESS)
        metric.description("Indicates whether an RMAN DELETE command has physically deleted the archived log file from disk, as well as logically removing it from the control file of the target " +
                "database and from the recovery catalog (YES) or not (NO)")
        // Selected without an alias, so the column keeps the name DELETED.
        metric.source("DELETED")
    }
}
