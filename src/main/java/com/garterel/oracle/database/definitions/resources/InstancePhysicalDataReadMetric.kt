/*
 * Configures a byte counter in the disk I/O category sourced from physical_data_read, described as
 * covering every kind of instance read.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object InstancePhysicalDataReadMetric : Function1<MetricBuilder<OracleDbConfigurationContext>, Unit> {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {
            // Per the description, subtracting the application-only read total gives the
            // non-application workload. For example, 100 bytes in total minus 70 bytes of
            // application reads leaves 30 bytes from backup, recovery and other utilities.
            description("Total size of disk reads by all database instance activity including application reads, backup and recovery, and other utilities. The difference between this value and \"Cumulative Physical Application Data Read\" gives the total read size by non-application workload.")
            dataType(ExUnoDataType.COUNTER)
            unit(ExUnoUnit.BYTES)
            category(Category.DISK_IO)
            source("physical_data_read")
        }
    }
}
