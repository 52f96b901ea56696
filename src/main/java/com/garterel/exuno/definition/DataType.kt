package com.garterel.exuno.definition

import com.garterel.exuno.common.ExUnoDataType

/**
 * The data type of a [MetricDefinition], with what the type needs to build its metrics
 */
internal sealed class DataType {
    object String : DataType()
    object Integer : DataType()
    object Float : DataType()
    object Boolean : DataType()
    object Counter : DataType()
    class Enum(val definition: ExUnoEnumDefinition) : DataType()
    class DelimitedString(val delimiter: kotlin.String) : DataType()

    /**
     * The when is exhaustive over the sealed class, so a new subtype does not compile until it is
     * mapped here.
     */
    fun toExUnoDataType(): ExUnoDataType = when (this) {
        String -> ExUnoDataType.STRING
        Integer -> ExUnoDataType.INTEGER
        Float -> ExUnoDataType.FLOAT
        Boolean -> ExUnoDataType.BOOLEAN
        Counter -> ExUnoDataType.COUNTER
        is Enum -> ExUnoDataType.ENUM
        is DelimitedString -> ExUnoDataType.DELIMITED_STRING
    }
}

/**
 * Indents each line of [MetricDefinition.toString]
 */
internal class LineIndenter(private val indent: String) : (String) -> CharSequence {
    /**
     * Prefixes one line, e.g. with indent "  " the line "Type" becomes "  Type".
     */
    override fun invoke(line: String): CharSequence = indent + line
}
