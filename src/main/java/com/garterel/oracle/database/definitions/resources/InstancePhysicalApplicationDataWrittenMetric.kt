/*
 * Configures a byte counter in the disk I/O category sourced from
 * physical_application_data_written, with a description that limits it to application writes. It
 * is declared without internal, so other modules can reference it.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

object InstancePhysicalApplicationDataWrittenMetric: (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.description("Total size of all disk writes by application activity (and not other instance activity) only.")
        metric.dataType(ExUnoDataType.COUNTER)
        metric.unit(ExUnoUnit.BYTES)
        metric.category(Category.DISK_IO)
        metric.source("physical_application_data_written")
    }
}
