/*
 * Configures a byte counter in the disk I/O category sourced from physical_data_written, covering
 * all instance write activity.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * Configures the physical_data_written metric.
 */
 internal object InstancePhysicalDataWrittenMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        // Per the description, subtracting "Cumulative Physical Application Data Written" from
        // this total gives the non-application write size. For example, 500 bytes in total minus
        // 350 bytes of application writes leaves 150 bytes from backup, recovery and utilities.
        metric.description("Total size of disk writes by all database instance activity including application writes, backup and recovery, and other utilities. The difference between this value and \"Cumulative Physical Application Data Written\" gives the total write size by non-application workload.")
        metric.dataType(ExUnoDataType.COUNTER)
        metric.unit(ExUnoUnit.BYTES)
        metric.category(Category.DISK_IO)
        metric.source("physical_data_written")
    }
}
