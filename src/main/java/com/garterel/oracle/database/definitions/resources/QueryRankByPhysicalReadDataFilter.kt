/*
 * Holds the condition for the physical-read-bytes ranking, kept as a separate value so a source
 * can pass it to collectWhen.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.FilterSetBuilder
import com.garterel.oracle.database.OrderQueriesBy
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

/**
 * True when orderQueriesBy equals OrderQueriesBy.PhysicalReadData.type.
 */
internal val QueryRankByPhysicalReadDataFilter: FilterSetBuilder<OracleDbConfigurationContext>.() -> Unit = {
    isTrue { context -> context.orderQueriesBy == OrderQueriesBy.PhysicalReadData.type }
}
