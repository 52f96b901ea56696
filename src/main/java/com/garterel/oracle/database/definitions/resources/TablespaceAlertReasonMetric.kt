/*
 * Configures the alert reason as a string read from the REASON column; TablespaceResourceKind
 * attaches it as the reason field of the tablespace alert event query.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object TablespaceAlertReasonMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(field: MetricBuilder<OracleDbConfigurationContext>) {
        with(field) {
            dataType(ExUnoDataType.STRING)
            source("REASON")
        }
    }
}
