/*
 * Configures a byte-valued counter in the DISK category whose source is the bare name
 * CUMULATIVE_PHYSICAL_DATA_WRITTEN, and attaches a description for display.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbPhysicalDataWrittenMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(builder: MetricBuilder<OracleDbConfigurationContext>) {
        // The application-write metric named in this description is registered in PdbResourceKind
        // as physical_application_data_written, in the same metric query as this metric, so both
        // can be compared from one query.
        builder.description("Total size of disk writes by all database instance activity including application writes, backup and recovery, and other utilities. The difference between this value and \"Cumulative Physical Application Data Written\" gives the total write size by non-application workload.")
        builder.dataType(ExUnoDataType.COUNTER)
        builder.category(ExUnoCategory.DISK)
        builder.unit(ExUnoUnit.BYTES)
        builder.source("CUMULATIVE_PHYSICAL_DATA_WRITTEN")
    }
}
