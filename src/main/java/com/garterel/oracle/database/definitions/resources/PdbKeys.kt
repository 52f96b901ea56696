/*
 * Adds the single string guid to the receiving DslList through its unary plus operator.
 */
package com.garterel.oracle.database.definitions.resources

import com.garterel.jdbc.core.builders.DslList

internal val PdbKeys: DslList<String>.() -> Unit = {
    +"guid"
}
