/*
 * Hands PhysicalWriteRequestsPredicate to the filter set's isTrue check, so this filter follows
 * the context's physical-write-requests ordering choice.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.FilterSetBuilder
import com.garterel.oracle.database.definitions.OracleDbConfigurationContext

internal object PhysicalWriteRequestsFilter : (FilterSetBuilder<OracleDbConfigurationContext>) -> Unit {
    override fun invoke(filterSet: FilterSetBuilder<OracleDbConfigurationContext>) {
        filterSet.isTrue(PhysicalWriteRequestsPredicate)
    }
}
