/*
 * Configures per-service session logical reads as an integer counted in reads in the disk
 * category, read from SESSION_LOGICAL_READS, which ServiceStatisticsSql pivots from the 'session
 * logical reads' statistic.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal val ServiceSessionLogicalReadsMetric : MetricBuilder<OracleDbConfigurationContext>.() -> Unit = {
    dataType(ExUnoDataType.INTEGER)
    category(ExUnoCategory.DISK)
    unit(ExUnoUnit.READS)
    description("The sum of \"db block gets\" plus \"consistent gets\". This includes logical reads of database blocks from either the buffer cache or process private memory.")
    source("SESSION_LOGICAL_READS")
}
