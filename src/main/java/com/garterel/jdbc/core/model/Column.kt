package com.garterel.jdbc.core.model

class Column(
    internal val rawExpression: String,
    defaultOutputKey: String? = null
) {

    /**
     * The output key is the string in the object result that
     * can be used to access this expression.
     */
    val outputKey: String

    /**
     * The expression is the full string that can be used
     * in a select statement. It may include a `AS X`
     */
    private val expression: String

    init {
        // Only all-upper or all-lower " AS " with spaces splits; "As" does not.
        val splitKeyword = rawExpression.split(Regex(" AS | as ")).dropLastWhile { it.isEmpty() }.toTypedArray()

        // Segments ending in ')' are not treated as aliases, so "CAST(x AS int)" keeps its whole
        // text as the key, while "count(*) AS total" yields "total".
        if (splitKeyword.size >= 2 && !splitKeyword.last().contains(')')) {
            this.outputKey = splitKeyword.last().trim()
            this.expression = rawExpression
        } else if (defaultOutputKey != null && defaultOutputKey.isNotBlank()) {
            this.outputKey = defaultOutputKey
            this.expression = "$rawExpression AS $outputKey"
        } else {
            this.outputKey = rawExpression
            this.expression = rawExpression
        }
    }

    override fun toString(): String = expression
}
