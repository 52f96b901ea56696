/*
 * Runs a block with a parameter's value only when it is non-null; otherwise logs a warning naming
 * the parameter and the stated outcome.
 */
package com.garterel.exuno.common

import com.garterel.exuno.logging.ExUnoLogger

internal inline fun <ParameterValue> whenParameterNotNull(
        parameterValue: ParameterValue?,
        parameterName: String,
        outcome: String,
        block: (ParameterValue) -> Unit
) {
    if (parameterValue == null) {
        ExUnoLogger.warn {
            "Parameter $parameterName was null; $outcome"
        }
    } else {
        block(parameterValue)
    }
}
