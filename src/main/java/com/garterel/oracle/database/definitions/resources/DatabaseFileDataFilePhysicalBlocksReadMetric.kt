/*
 * Configures the per-file count of physical blocks read, a COUNTER summed from Phyblkrd.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * The object implements Function1 by delegating to an anonymous extension function, so
 * invoke(builder) runs this body with the builder as receiver.
 */
internal object DatabaseFileDataFilePhysicalBlocksReadMetric : Function1<MetricBuilder<OracleDbConfigurationContext>, Unit> by fun MetricBuilder<OracleDbConfigurationContext>.() {
    dataType(ExUnoDataType.COUNTER)
    category(Category.DISK_IO)
    source("SUM(Phyblkrd)")
}
