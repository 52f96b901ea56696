/*
 * Builds a disk-I/O counter in milliseconds from the summed WriteTim column, scaled by 10, so a
 * summed 37 reports as 370 ms.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.ExUnoUnit
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * An anonymous extension function, so the calls inside go directly to the MetricBuilder receiver.
 */
internal val PdbWriteTimeMetric = fun MetricBuilder<OracleDbConfigurationContext>.() {
    dataType(ExUnoDataType.COUNTER)
    unit(ExUnoUnit.MILLISECONDS)
    category(Category.DISK_IO)
    // WRITETIM is in hundredths of a second
    source("SUM(WriteTim)*10")
}
