/*
 * Builds text headers; fullHeader boxes a section header, so 'Data' gives '--- Data ---' between
 * two lines of 12 dashes.
 */
package com.garterel.exuno.common

object ToStringUtils {

    @JvmStatic
    fun sectionHeader(name: String): String {
        return "--- $name ---"
    }

    @JvmStatic
    fun fullHeader(name: String): String {
        val header = sectionHeader(name)
        val rule = "-".repeat(header.length)
        return arrayOf(rule, header, rule).joinToString("\n")
    }
}
