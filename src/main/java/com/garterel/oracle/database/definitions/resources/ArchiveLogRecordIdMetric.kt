/*
 * Describes the archive log record ID as a unitless integer property in the general category, read
 * from RECID; ArchiveLogResourceKind passes this object as the builder block for its record_id
 * metric.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object ArchiveLogRecordIdMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(com.garterel.exuno.common.ExUnoDataType.INTEGER)
        metric.category(com.garterel.oracle.database.definitions.Category.GENERAL)
        metric.unit(com.garterel.exuno.common.ExUnoUnit.UNITLESS)
        metric.asProperty()
        metric.description("Archived log record ID")
        metric.source("RECID")
    }
}
