/*
 * Builds a list-message error definition that is fully configured in its constructor. The init
 * block applies the category, description, severity and optional recommendation, then the text
 * that frames recorded items, and finally the intermittent flag when asked.
 */
package com.garterel.oracle.database

import com.garterel.exuno.common.ExUnoErrorCategory
import com.garterel.exuno.definition.errors.ListMessageErrorDefinition

internal class ConstructedListErrorDefinition(
    name: String,
    label: String,
    category: ExUnoErrorCategory = ExUnoErrorCategory.COLLECTION_ISSUES,
    description: String,
    recommendation: String? = null,
    message: String,
    postfix: String? = null,
    intermittent: Boolean = false,
    severity: ListErrorSeverity = ListErrorSeverity.Standard
) : ListMessageErrorDefinition(name, label) {
    init {
        withCategory(category).withDescription(description)

        when (severity) {
            ListErrorSeverity.Standard -> asStandard()
            ListErrorSeverity.Critical -> asCritical()
            else -> {}
        }

        recommendation?.let {
            withRecommendation(it)
        }
        // The message becomes a header followed by a blank line, so "Failed" gives "Failed:\n\n".
        // Recorded items then follow one per line, joined by the newline delimiter.
        withPrefix("$message:\n\n")
        // A postfix is only added when one is given, and a blank line separates it from the last
        // item.
        postfix?.let { withPostfix("\n\n$postfix") }
        withDelimiter("\n")

        if (intermittent) {
            asIntermittent()
        }
    }
}
