/*
 * Declares the query resource keys through DslList's unary plus: METRIC_TYPE_INSTANCE_ID first,
 * then sql_id.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.DslList

internal object QueryKeys : (DslList<String>) -> Unit {
    override fun invoke(keys: DslList<String>): Unit = keys.run {
        +METRIC_TYPE_INSTANCE_ID
        +"sql_id"
    }
}
