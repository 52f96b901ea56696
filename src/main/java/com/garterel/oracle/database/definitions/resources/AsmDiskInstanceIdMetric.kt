/*
 * Describes the instance ID of an ASM disk row as an integer property in the general category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object AsmDiskInstanceIdMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        metric.apply {
            dataType(ExUnoDataType.INTEGER)
            category(Category.GENERAL)
            asProperty()
            // GV$ views add the INST_ID column to tell instances apart; this metric's id is also
            // the first key in AsmDiskKeys.
            source("INST_ID")
        }
    }
}
