/*
 * Describes the operating system path of an ASM disk, as returned by discovery, as a unitless
 * string property in the general category.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object AsmDiskPathMetric : (MetricBuilder<OracleDbConfigurationContext>) -> Unit {

    override fun invoke(metric: MetricBuilder<OracleDbConfigurationContext>) {
        with(metric) {

            dataType(ExUnoDataType.STRING)
            unit(ExUnoUnit.UNITLESS)
            category(Category.GENERAL)
            asProperty()

            description("Operating system pathname portion of the name returned by discovery")
            // Read from PATH and registered as path; the label and the universal device ID are the
            // other parts of the discovered name.
            source("PATH")
        }
    }

}
