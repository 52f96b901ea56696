package com.garterel.jdbc.core.model

/**
 * How a failing query is handled.
 *
 * @param message Logged instead of the exception's message when not empty.
 * @param logType What is logged.
 * @param severity The level it is logged at.
 * @param shouldThrow Whether the failure is thrown instead of skipping the query's result.
 */
class ErrorConfig(
    val message: String = "",
    val logType: LogType = LogType.MESSAGE,
    val severity: LogLevels = LogLevels.ERROR,
    val shouldThrow: Boolean = false
) {
    enum class LogType { MESSAGE, MESSAGE_AND_STACKTRACE, NONE }

    /**
     * Declared from most to least severe; ERROR is the default when none is given.
     */
    enum class LogLevels { FATAL, ERROR, WARN, INFO, DEBUG, TRACE }
}
