/*
 * Keeps per-thread lists of error data keyed by error type, logs each error as it is added, and
 * turns the lists into IError results on demand. set must run before addError, otherwise additions
 * are logged and dropped, and errors then returns an empty list.
 */
package com.garterel.exuno.common

import com.garterel.exuno.definition.ExUnoDefinition
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.IError
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

open class ExUnoErrorCollection {

    companion object {

        /**
         * InheritableThreadLocal hands threads started while the map is set the same map object,
         * which is why it is a ConcurrentHashMap holding synchronized lists.
         */
        private val THREAD_LOCAL_ERRORS: InheritableThreadLocal<ConcurrentHashMap<String, MutableCollection<ExUnoErrorData>>> = InheritableThreadLocal()

        @JvmStatic
        fun isSet() = THREAD_LOCAL_ERRORS.get() != null

        @JvmStatic
        fun set() {
            ExUnoLogger.trace("Setting ThreadLocal ExUnoErrorCollection")
            // Replaces any existing map with an empty one, discarding earlier errors.
            THREAD_LOCAL_ERRORS.set(ConcurrentHashMap())
            ExUnoLogger.trace("ThreadLocal ExUnoErrorCollection Set")
        }

        @JvmStatic
        fun unset() {
            ExUnoLogger.trace("Unsetting ThreadLocal ExUnoErrorCollection")
            THREAD_LOCAL_ERRORS.remove()
            ExUnoLogger.trace("ThreadLocal ExUnoErrorCollection Unset")
        }

        @JvmStatic
        fun clear() {
            THREAD_LOCAL_ERRORS.get()?.clear() ?: ExUnoLogger.trace(
                "Not clearing Errors because the Error Collection is not initialized"
            )
        }

        @JvmStatic
        fun addError(errorType: String?, errorDataText: String?) {
            addError(errorType, ExUnoErrorData(errorDataText))
        }

        @JvmStatic
        @JvmOverloads
        fun addError(errorType: String?, errorDataPoint: ExUnoErrorData = ExUnoErrorData()) {
            // A null type is filed under 'unknown'.
            val type = errorType ?: "unknown"
            val errors = THREAD_LOCAL_ERRORS.get() ?: run {
                ExUnoLogger.error(
                    "Failed to add error: ExUnoErrorCollection was not set."
                )
                return
            }
            // computeIfAbsent creates the list for a new type atomically, so two threads adding
            // the first error of one type share a single list.
            val errorData = errors.computeIfAbsent(type) { Collections.synchronizedList(mutableListOf()) }
            errorData.add(errorDataPoint)
            logError(type, errorDataPoint, errorData)
        }

        /**
         * errorData.size counts this entry too, so the third 'timeout' error logs 'timeout|3';
         * fatal definitions log at fatal, critical at warn, others at info, and types without a
         * definition log only the count.
         */
        private fun logError(errorType: String, errorDataPoint: ExUnoErrorData, errorData: Collection<ExUnoErrorData>) {
            val errorDefinition = try {
                ExUnoDefinition.getErrorDefinition(errorType)
            } catch (e: DefinitionNotFoundException) {
                ExUnoLogger.error { "Unknown Error: $errorType|${errorData.size}" }
                return
            }
            val error = errorDefinition.toError(listOf(errorDataPoint))
            val logMessage = "Ex Uno Error: $errorType|${errorData.size}" +
                    System.lineSeparator() + "                         ${error.message}"
            when {
                errorDefinition.isFatal -> ExUnoLogger.fatal(logMessage)
                errorDefinition.isCritical -> ExUnoLogger.warn(logMessage)
                else -> ExUnoLogger.info(logMessage)
            }
        }

        @JvmStatic
        val errors: List<IError>
            get() {
                return THREAD_LOCAL_ERRORS.get()?.entries
                        ?.map { (errorType, errorData) ->
                            synchronized(errorData) {
                                ExUnoDefinition.toError(errorType, errorData)
                            }
                        }
                        ?: run {
                            ExUnoLogger.error(
                                "Could not retrieve errors: the error collector is not initialized."
                            )
                            listOf()
                        }
            }
    }
}
