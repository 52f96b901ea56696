/*
 * Routes a message to the KLogger method that matches an ErrorConfig.LogLevels value. The second
 * overload does the same but also passes a Throwable through to the logger.
 */
package com.garterel.jdbc.core.common

import com.garterel.jdbc.core.model.ErrorConfig
import mu.KLogger

fun KLogger.log(level: ErrorConfig.LogLevels, message: String) {
    when (level) {
        // FATAL has no matching logger level, so it is written through error, the same as ERROR.
        ErrorConfig.LogLevels.FATAL -> error(message)
        ErrorConfig.LogLevels.ERROR -> error(message)
        ErrorConfig.LogLevels.WARN -> warn(message)
        ErrorConfig.LogLevels.INFO -> info(message)
        ErrorConfig.LogLevels.DEBUG -> debug(message)
        ErrorConfig.LogLevels.TRACE -> trace(message)
    }
}

fun KLogger.log(level: ErrorConfig.LogLevels, message: String, e: Throwable) {
    when (level) {
        // FATAL again falls back to error.
        ErrorConfig.LogLevels.FATAL -> error(message, e)
        ErrorConfig.LogLevels.ERROR -> error(message, e)
        ErrorConfig.LogLevels.WARN -> warn(message, e)
        ErrorConfig.LogLevels.INFO -> info(message, e)
        ErrorConfig.LogLevels.DEBUG -> debug(message, e)
        ErrorConfig.LogLevels.TRACE -> trace(message, e)
    }
}
