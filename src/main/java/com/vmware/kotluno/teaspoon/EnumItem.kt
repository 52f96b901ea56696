package com.vmware.kotluno.teaspoon

/**
 * An enum constant offered as a valid value of an enum parameter
 */
interface EnumItem {
    val type: String
    val label: String
    /**
     * Only description may be null; type and label are non-null.
     */
    val description: String?
}
