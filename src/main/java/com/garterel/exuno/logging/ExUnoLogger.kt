package com.garterel.exuno.logging

import java.util.EmptyStackException
import java.util.Stack

/**
 * Utility class to deal with ThreadLocal ILoggers and allow for logging to the current logger in the same thread
 */
object ExUnoLogger {
    /**
     * Each thread keeps a stack so nested set/unset pairs restore the previous logger. Because
     * this is inheritable, a thread started while a logger is set gets the same Stack object, not
     * a copy.
     */
    private val threadLocalLogger = InheritableThreadLocal<Stack<ILogger?>>()

    private val securityManager: InheritableThreadLocal<ExUnoSecurityManager>
            = InheritableThreadLocal()

    /**
     * Returns null when this thread has no stack (get() yields null, so peek throws
     * NullPointerException) or when the stack is empty. A pushed null also reads as "no logger".
     */
    fun get(): ILogger? =
        try {
            try {
                threadLocalLogger.get().peek()
            } catch (ex: EmptyStackException) {
                null
            }
        } catch (ex: NullPointerException) {
            null
        }

    /**
     * Locks this shared object across all threads, although get() reads the stack without the
     * lock.
     */
    @JvmStatic
    @Synchronized
    fun set(logger: ILogger?) {
        (threadLocalLogger.get() ?: Stack<ILogger?>().also { threadLocalLogger.set(it) }).push(logger).also {
            // Runs after the push, so this message goes to the logger just set.
            trace("ThreadLocal logger set.")
        }
    }

    @JvmStatic
    @Synchronized
    fun unset() {
        // Runs before the pop, so this message still reaches the logger being removed.
        trace("Unsetting ThreadLocal logger.")
        threadLocalLogger.get()?.let {
            // Calling unset more often than set is a no-op rather than an EmptyStackException.
            if(it.size > 0) {
                it.pop()
            }

            // Once the last logger is popped, both thread-locals are cleared so the thread holds
            // nothing. The next set starts a fresh stack.
            if(it.size == 0) {
                threadLocalLogger.remove()
                securityManager.remove()
            }
        }
    }

    /**
     * Returns true if logging for fatal messages is enabled
     *
     * @return boolean if enabled
     */
    @JvmStatic
    fun isFatalEnabled(): Boolean {
        // False when no logger is set for this thread.
        return get()?.isFatalEnabled ?: false
    }

    /**
     * Inline so neither this helper nor the block adds a stack frame, and the message is built
     * only when the level is enabled.
     */
    private inline fun whenFatalEnabled(block:(ILogger) -> Unit) {
        get()?.apply {
            if(isFatalEnabled) block(this)
        }
    }

    @JvmStatic
    fun fatal(message: String?) {
        whenFatalEnabled { it.fatal(prependCallerClass(message)) }
    }

    @JvmStatic
    fun fatal(message: String?, throwable: Throwable?) {
        whenFatalEnabled { it.fatal(prependCallerClass(message), throwable) }
    }

    /**
     * Logs a FATAL message with the specified objects.
     *
     * @param objects An Array of Objects concatenated to log
     */
    @JvmStatic
    fun fatal(vararg objects: Any?) {
        whenFatalEnabled { it.fatal(prependCallerClass(objects.join())) }
    }

    /**
     * Lambda variants skip the caller-class prefix and only evaluate the block if the level is
     * enabled.
     */
    internal inline fun fatal(block: () -> String) {
        whenFatalEnabled { it.fatal(block()) }
    }

    internal inline fun fatal(throwable: Throwable, block: () -> String) {
        whenFatalEnabled { it.fatal(block(), throwable) }
    }

    /**
     * Returns true if logging for error messages is enabled
     *
     * @return boolean if enabled
     */
    @JvmStatic
    fun isErrorEnabled(): Boolean {
        return get()?.isErrorEnabled ?: false
    }

    private inline fun whenErrorEnabled(block:(ILogger) -> Unit) {
        get()?.apply {
            if(isErrorEnabled) block(this)
        }
    }

    @JvmStatic
    fun error(message: String?) {
        whenErrorEnabled { it.error(prependCallerClass(message)) }
    }

    @JvmStatic
    fun error(message: String?, throwable: Throwable?) {
        whenErrorEnabled { it.error(prependCallerClass(message), throwable) }
    }

    /**
     * Logs an ERROR message with the specified objects.
     *
     * @param objects An Array of Objects concatenated to log
     */
    @JvmStatic
    fun error(vararg objects: Any?) {
        whenErrorEnabled { it.error(prependCallerClass(objects.join())) }
    }

    internal inline fun error(block: () -> String) {
        whenErrorEnabled { it.error(block()) }
    }

    internal inline fun error(throwable: Throwable, block: () -> String) {
        whenErrorEnabled { it.error(block(), throwable) }
    }

    /**
     * Returns true if logging for warn messages is enabled
     *
     * @return boolean if enabled
     */
    @JvmStatic
    fun isWarnEnabled(): Boolean {
        return get()?.isWarnEnabled ?: false
    }

    private inline fun whenWarnEnabled(block:(ILogger) -> Unit) {
        get()?.apply {
            if(isWarnEnabled) block(this)
        }
    }

    @JvmStatic
    fun warn(message: String?) {
        whenWarnEnabled { it.warn(prependCallerClass(message)) }
    }

    @JvmStatic
    fun warn(message: String?, throwable: Throwable?) {
        whenWarnEnabled { it.warn(prependCallerClass(message), throwable) }
    }

    /**
     * Logs a WARN message with the specified objects.
     *
     * @param objects An Array of Objects concatenated to log
     */
    @JvmStatic
    fun warn(vararg objects: Any?) {
        whenWarnEnabled { it.warn(prependCallerClass(objects.join())) }
    }

    internal inline fun warn(block: () -> String) {
        whenWarnEnabled { it.warn(block()) }
    }

    internal inline fun warn(throwable: Throwable, block: () -> String) {
        whenWarnEnabled { it.warn(block(), throwable) }
    }


    /**
     * Returns true if logging for info messages is enabled
     *
     * @return boolean if enabled
     */
    @JvmStatic
    fun isInfoEnabled(): Boolean {
        return get()?.isInfoEnabled ?: false
    }

    private inline fun whenInfoEnabled(block:(ILogger) -> Unit) {
        get()?.apply {
            if(isInfoEnabled) block(this)
        }
    }

    @JvmStatic
    fun info(message: String?) {
        whenInfoEnabled { it.info(prependCallerClass(message)) }
    }

    @JvmStatic
    fun info(message: String?, throwable: Throwable?) {
        whenInfoEnabled { it.info(prependCallerClass(message), throwable) }
    }

    /**
     * Logs an INFO message with the specified objects.
     *
     * @param objects An Array of Objects concatenated to log
     */
    @JvmStatic
    fun info(vararg objects: Any?) {
        whenInfoEnabled { it.info(prependCallerClass(objects.join())) }
    }

    internal inline fun info(block: () -> String) {
        whenInfoEnabled { it.info(block()) }
    }

    internal inline fun info(throwable: Throwable, block: () -> String) {
        whenInfoEnabled { it.info(block(), throwable) }
    }


    /**
     * Returns true if logging for debug messages is enabled
     *
     * @return boolean if enabled
     */
    @JvmStatic
    fun isDebugEnabled(): Boolean {
        return get()?.isDebugEnabled ?: false
    }

    private inline fun whenDebugEnabled(block:(ILogger) -> Unit) {
        get()?.apply {
            if(isDebugEnabled) block(this)
        }
    }

    @JvmStatic
    fun debug(message: String?) {
        whenDebugEnabled { it.debug(prependCallerClass(message)) }
    }

    @JvmStatic
    fun debug(message: String?, throwable: Throwable?) {
        whenDebugEnabled { it.debug(prependCallerClass(message), throwable) }
    }

    /**
     * Logs a DEBUG message with the specified objects.
     *
     * @param objects An Array of Objects concatenated to log
     */
    @JvmStatic
    fun debug(vararg objects: Any?) {
        whenDebugEnabled { it.debug(prependCallerClass(objects.join())) }
    }

    internal inline fun debug(block: () -> String) {
        whenDebugEnabled { it.debug(block()) }
    }

    internal inline fun debug(throwable: Throwable, block: () -> String) {
        whenDebugEnabled { it.debug(block(), throwable) }
    }


    /**
     * Returns true if logging for trace messages is enabled
     *
     * @return boolean if enabled
     */
    @JvmStatic
    fun isTraceEnabled(): Boolean {
        return get()?.isTraceEnabled ?: false
    }

    private inline fun whenTraceEnabled(block:(ILogger) -> Unit) {
        get()?.apply {
            if(isTraceEnabled) block(this)
        }
    }

    @JvmStatic
    fun trace(message: String?) {
        whenTraceEnabled { it.trace(prependCallerClass(message)) }
    }

    @JvmStatic
    fun trace(message: String?, throwable: Throwable?) {
        whenTraceEnabled { it.trace(prependCallerClass(message), throwable) }
    }

    /**
     * Logs a TRACE message with the specified objects.
     *
     * @param objects An Array of Objects concatenated to log
     */
    @JvmStatic
    fun trace(vararg objects: Any?) {
        whenTraceEnabled { it.trace(prependCallerClass(objects.join())) }
    }

    internal inline fun trace(block: () -> String) {
        whenTraceEnabled { it.trace(block()) }
    }

    internal inline fun trace(throwable: Throwable, block: () -> String) {
        whenTraceEnabled { it.trace(block(), throwable) }
    }

    private fun prependCallerClass(message: String?): String {
        // A null message is rendered as "null", e.g. "Foo: null".
        return "$callerClassName: $message"
    }

    private val callerClassName: String
        get() {
            // Created lazily once per thread and discarded by unset together with the logger
            // stack.
            val manager = securityManager.get()
                ?: ExUnoSecurityManager().also { securityManager.set(it) }
            // The depth assumes a fixed chain: public logging method, then prependCallerClass,
            // then this getter. The inline helpers add no frames. Adding or removing a wrapper in
            // between shifts which class is reported.
            return manager.getCallerClassName(4)
        }

}
