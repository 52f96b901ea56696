/*
 * Configures an archive log metric counting backups as a unitless integer in the disk category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object ArchiveLogBackupCountMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.dataType(com.garterel.exuno.common.ExUnoDataType.INTEGER)
        metric.category(com.garterel.exuno.common.ExUnoCategory.DISK)
        metric.unit(com.garterel.exuno.common.ExUnoUnit.UNITLESS)
        metric.description("Indicates the number of times this file has been backed up. " +
                "Values range from 0-15. If the file has been backed up more than 15 times, the value remains 15")
        // The alias renames the selected BACKUP_COUNT column to backup_count in the query's select
        // list.
        metric.source("BACKUP_COUNT as backup_count")
    }
}
