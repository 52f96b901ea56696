/*
 * Gathers the error definition of every ListErrorDefinitions entry, in declaration order.
 */
package com.garterel.jdbc.core.collection

private const val CONTACT_SUPPORT = "Contact Example Vendor support"

val jdbcErrorDefinitions = ListErrorDefinitions.values().map { it.errorDefinition }
