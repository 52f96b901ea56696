/*
 * Bridges Kotlin enums implementing EnumItem with ExUno enum parameters: fromEnum registers every
 * constant as a valid value on a definition, and getEnumValue maps a connection's stored string
 * back to the constant with that type.
 */
package com.vmware.kotluno.teaspoon

import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.definition.EnumParameterDefinition
import com.garterel.exuno.request.ConnectionInfo
import com.vmware.reprlib.Repr

/*------------------------------------------------------------*/
/*----------enum parameter definition extensions----------------*/
/*------------------------------------------------------------*/
inline fun <reified T> EnumParameterDefinition.fromEnum(defaultValue: T? = null): EnumParameterDefinition
        where T : Enum<T>, T : EnumItem {
    // Constants are added in declaration order; the three-argument overload is used only when a
    // description is set.
    enumValues<T>().forEach {
        if (it.description == null) {
            // No description
            this.withValidValue(it.type, it.label)
        } else {
            // Description
            this.withValidValue(it.type, it.label, it.description)
        }
    }

    // Set the default if present
    defaultValue?.let {
        // The default is stored by its type string, the same value getEnumValue matches against.
        this.asOptionalWithDefault(it.type)
    }

    return this
}

/*------------------------------------------------------------*/
/*----------enum parameter extensions---------------------------*/
/*------------------------------------------------------------*/
@Throws(ExUnoException::class)
inline fun <reified T> ConnectionInfo.getEnumValue(parameterName: String): T
        where T : Enum<T>, T : EnumItem {

    val value = this[parameterName]?.let { parameterValue ->
        enumValues<T>().firstOrNull {
            it.type == parameterValue
        } ?: throw ExUnoException(
            "Parameter value ${Repr.repr(parameterValue)} with name ${Repr.repr(parameterName)} " +
            "is not in set of valid enum values ${Repr.repr(enumValues<T>().map { it.type })}"
        )
    }

    // A missing parameter gives null from the let and throws here; an unknown value has already
    // thrown above.
    return value ?: throw ExUnoException("Parameter with name ${Repr.repr(parameterName)} is not present")
}
