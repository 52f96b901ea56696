/*
 * Logs a swallowed exception as a warning with the cause's message, plus the full stack trace at
 * debug level.
 */
package com.vmware.kotluno

import com.garterel.exuno.logging.ExUnoLogger

fun logSuppressedException(
    message: String,
    cause: Throwable
) {
    logSuppressedException(
        cause = cause,
        buildMessage = { message }
    )
}

fun logSuppressedException(
    cause: Throwable,
    buildMessage: () -> String
) {
    // Lazy, so the message is built at most once and never when both levels are off.
    val message by lazy { buildMessage() }

    if (ExUnoLogger.isWarnEnabled()) {
        ExUnoLogger.warn("${message}: ${cause.message}")
    }

    if (ExUnoLogger.isDebugEnabled()) {
        ExUnoLogger.debug(message, cause)
    }
}
