/*
 * Describes the mode status of an ASM disk, which tells which kinds of I/O it accepts, as a
 * unitless string property in the status category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object AsmDiskModeStatusMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {

            dataType(ExUnoDataType.STRING)
            unit(ExUnoUnit.UNITLESS)
            category(ExUnoCategory.STATUS)
            asProperty()

            description("Global status about which kinds of I/O requests are allowed to the disk")
            // Read from MODE_STATUS and registered as mode_status by AsmDiskResourceKind.
            source("MODE_STATUS")
        }
    }

}
