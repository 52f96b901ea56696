/*
 * Configures allocated-capacity utilization as a float percent in the general category, delegating
 * Function1 to an anonymous extension function so the object can be passed wherever a metric
 * configuration is expected.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object TablespaceAllocatedCapacityUtilizationMetric : Function1<MetricBuilder<OracleDbConfigurationContext>, Unit> by fun MetricBuilder<OracleDbConfigurationContext>.() {
    description("The percentage of the allocated capacity that is currently used")
    dataType(ExUnoDataType.FLOAT)
    unit(ExUnoUnit.PERCENT)
    category(Category.GENERAL)
    /**
     * Used blocks times block size gives used bytes, divided by allocated bytes: 1000 blocks of
     * 8192 bytes over 16,384,000 allocated gives 50.0; an allocated size of 0 becomes null,
     * yielding null instead of dividing by zero.
     */
    source("((1.0 * um.USED_SPACE * ts.BLOCK_SIZE)/(CASE WHEN df.ALLOCATED_SPACE = 0 THEN null ELSE df.ALLOCATED_SPACE END)) * 100.0")
}
