/*
 * Configures a byte-valued counter in the DISK category whose source is the bare name
 * CUMULATIVE_PHYSICAL_DATA_READ rather than an aggregate expression, and attaches a description
 * for display.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PdbPhysicalDataReadMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        // The application-read metric named in this description is registered in PdbResourceKind
        // under the key CUMULATIVE_PHYSICAL_APPLICATION_DATA_READ, in the same metric query as
        // this one.
        metric.description("Total size of disk reads by all database instance activity including application reads, backup and recovery, and other utilities. The difference between this value and \"Cumulative Physical Application Data Read\" gives the total read size by non-application workload.")
        metric.dataType(ExUnoDataType.COUNTER)
        metric.unit(ExUnoUnit.BYTES)
        metric.category(ExUnoCategory.DISK)
        metric.source("CUMULATIVE_PHYSICAL_DATA_READ")
    }
}
