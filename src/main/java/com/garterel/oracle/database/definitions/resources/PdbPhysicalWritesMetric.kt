/*
 * Holds an anonymous extension function marking a DISK_IO counter sourced from SUM(Phywrts);
 * unlike the object-style metrics, the builder is its receiver rather than a parameter.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.jdbc.core.builders.MetricBuilder
import com.garterel.oracle.database.definitions.Category
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal val PdbPhysicalWritesMetric = fun MetricBuilder<OracleDbConfigurationContext>.() {
    dataType(ExUnoDataType.COUNTER)
    category(Category.DISK_IO)
    source("SUM(Phywrts)")
}
