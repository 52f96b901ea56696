/*
 * Fronts one data collector and one stored ConnectionInfo, exposing the collector's metadata,
 * result definitions, parameter validation, connection test and collection to callers. Most public
 * operations run inside withThreadLocal, which installs the logger, timer, error collection and
 * definitions on the current thread and then removes only what it installed. Test connection and
 * collection both build a new ConnectionInfo with defaults applied and validate it first. They
 * turn collector exceptions into result entries instead of throwing them. A failed collection can
 * be diagnosed by running the connection test and reporting its failures in place of the generic
 * errors.
 */
package com.garterel.exuno

import com.garterel.exuno.common.DefinitionNotFoundException
import com.garterel.exuno.common.ExUnoErrorCategory
import com.garterel.exuno.common.ExUnoErrorCollection
import com.garterel.exuno.common.ExUnoErrorData
import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.common.ExUnoVersion
import com.garterel.exuno.common.FatalExUnoException
import com.garterel.exuno.definition.CollectionResultDefinition
import com.garterel.exuno.definition.ExUnoDefinition
import com.garterel.exuno.definition.ICollectionResultDefinition
import com.garterel.exuno.definition.IConnectionInfoDefinition
import com.garterel.exuno.definition.IErrorDefinition
import com.garterel.exuno.definition.ITestConnectionResultDefinition
import com.garterel.exuno.definition.ITestResultDefinition
import com.garterel.exuno.definition.TestConnectionResultDefinition
import com.garterel.exuno.definition.TestResultDefinition
import com.garterel.exuno.definition.errors.ExUnoErrorDefinitions
import com.garterel.exuno.definition.errors.FatalErrorDefinition
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.logging.ILogger
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.ExUnoTestConnectionResult
import com.garterel.exuno.result.ICollectionResult
import com.garterel.exuno.result.ITestConnectionResult
import com.garterel.exuno.result.ITestResult
import com.garterel.exuno.supportedversion.ITargets
import java.io.PrintWriter
import java.io.StringWriter

private const val SUPPORTED_VERSIONS_DEPRECATED = "Supported Versions infrastructure has been deprecated and will be removed in Ex Uno 7"

@Suppress("unused")
open class DataProvider @JvmOverloads constructor(
        open val targetName: String,
        private val dataCollector: IDataCollector,
        private val connectionInfo: ConnectionInfo,
        private var logger: ILogger? = null) {

    /**
     * Each flag records whether the current setupThreadLocal installed that thread-local, so
     * unsetThreadLocal removes only what this provider added and leaves values installed by an
     * enclosing caller in place.
     */
    private var shouldUnsetLogger = false
    private var shouldUnsetTimer = false
    private var shouldUnsetErrorCollection = false
    private var shouldUnsetDefinitions = false
    /**
     * Gates only the diagnosis after a collection that ended with an 'unknown' error; a failed
     * parameter validation in collect runs the diagnosis regardless of this flag.
     */
    private var diagnoseFailure = true

    /**
     * Each of these reads goes through withThreadLocal, so on a thread without definitions even a
     * property read first builds them by calling the collector's describe methods.
     */
    open val collectorType: String get() = withThreadLocal { dataCollector.collectorType }
    open val collectorLabel: String get() = withThreadLocal { dataCollector.collectorLabel }
    open val collectorDescription: String get() = withThreadLocal { dataCollector.collectorDescription }
    open val endpointDescription: String get() = withThreadLocal { dataCollector.endpointDescription }
    open val collectorVersion: String get() = withThreadLocal { dataCollector.collectorVersion }
    open val collectorPublisher: String get() = "Example Software Co"
    open val interfaceVersion: String get() = ExUnoVersion.getVersion()

    @Deprecated("Supported Versions infrastructure has been deprecated and will be removed in Ex Uno 7")
    open val targetVersions: ITargets
        /**
         * An ExUnoException from the collector is logged and rethrown with a prefixed message and
         * the original as its cause.
         */
        @Throws(ExUnoException::class)
        get() = withThreadLocal(true) {
            if (dataCollector is IVersionAwareDataCollector) {
                try {
                    dataCollector.getTargetVersions(connectionInfo)
                } catch (ex: ExUnoException) {
                    val message = "Caught an exception while determining target versions: ${ex.message}"
                    ExUnoLogger.error(message)
                    throw ExUnoException(message, ex)
                }
            } else {
                throw ExUnoException("${dataCollector.collectorLabel} is not a version aware data collector and does not support the 'getTargetVersions' method.")
            }
        }

    /**
     * Takes effect at the next wrapped call; a non-null logger replaces the thread's logger for
     * that call and is removed afterwards, while null leaves the thread's logger untouched.
     */
    open fun setLogger(logger: ILogger?) {
        this.logger = logger
    }

    open fun setDiagnoseFailure(diagnoseFailure: Boolean) {
        this.diagnoseFailure = diagnoseFailure
    }

    open fun describeConnectionInfo(): IConnectionInfoDefinition = withThreadLocal { dataCollector.describeConnectionInfo() }

    open fun validateConnectionInfo(): ITestConnectionResult = withThreadLocal {
        try {
            ExUnoLogger.debug("Validating Connection Info")
            // Defaults are applied to a new ConnectionInfo built from the stored one, so
            // applyDefaults works on that object rather than on the provider's field.
            val connectionInfoCopy = ConnectionInfo(connectionInfo)
            ExUnoLogger.trace("Ensuring default values are set, if necessary")
            connectionInfoCopy.applyDefaults(dataCollector.describeConnectionInfo())
            // A null result fails the !! and, like any other exception here, is turned into an
            // internal-error test result instead of propagating.
            dataCollector
                    .validateConnectionInfo(connectionInfoCopy)!!
                    .also { result -> ExUnoLogger.debug { "Connection Info Validation Result: $result" } }
        } catch (ex: Exception) {
            val message = "Unexpected exception while validating connection info."
            ExUnoLogger.error(message, ex)
            ExUnoTestConnectionResult(ExUnoErrorDefinitions.internal.toTestResult(false, "Failed to complete connection info validation."))
        }
    }

    @Deprecated("Supported Versions infrastructure has been deprecated and will be removed in Ex Uno 7")
    @Throws(ExUnoException::class)
    open fun describeSupportedVersions(): ITargets {
        return if (dataCollector is IVersionAwareDataCollector) {
            // The is-check above means the cast inside CollectorSupportedVersions succeeds; the
            // block runs with the thread-locals installed.
            withThreadLocal(block = CollectorSupportedVersions(dataCollector))
        } else {
            throw ExUnoException("$collectorLabel is not a version aware data collector and does not support the 'describeSupportedVersions' method.")
        }
    }

    @Throws(ExUnoException::class)
    open fun describeCollectionResult(): ICollectionResultDefinition {
        return if (dataCollector is ISelfDescribingDataCollector) {
            withThreadLocal { describeCollectionResultInternal() }
        } else {
            throw ExUnoException("${dataCollector.collectorLabel} is not a self describing data collector and does not support the 'describeCollectionResult' method.")
        }
    }

    /**
     * Builds the full error catalogue: the collector's own result definition, then framework
     * errors, each connection parameter's validation error and the test-connection result types.
     * The empty-definition branch is reached only through setupThreadLocal, because the public
     * method rejects collectors that are not self-describing.
     */
    private fun describeCollectionResultInternal(): ICollectionResultDefinition {
        val resultDefinition = if (dataCollector is ISelfDescribingDataCollector) {
            CollectionResultDefinition(dataCollector.describeCollectionResult())
        } else {
            CollectionResultDefinition()
        }

        // Order matters: test-connection types are added last and skipped when a definition of the
        // same type already exists, so earlier definitions win.
        addExUnoErrorDefinitions(resultDefinition)
        addConnectionInfoValidationErrorDefinitions(resultDefinition)
        addTestConnectionResultDefinitions(resultDefinition)

        return resultDefinition
    }

    private fun addExUnoErrorDefinitions(resultDefinition: CollectionResultDefinition) {
        resultDefinition.withErrorDefinitions(ExUnoErrorDefinitions.getAll())
    }

    private fun addConnectionInfoValidationErrorDefinitions(resultDefinition: CollectionResultDefinition) {
        dataCollector
                .describeConnectionInfo()
                .getParameterDefinitions()
                .forEach { parameterDefinition -> resultDefinition.withErrorDefinition(parameterDefinition.validationErrorDefinition) }
    }

    /**
     * For a collector that is not self-describing the internal call throws ExUnoException, which
     * is only logged here so the catalogue still holds the other definitions.
     */
    private fun addTestConnectionResultDefinitions(resultDefinition: CollectionResultDefinition) {
        try {
            describeTestConnectionResultInternal()
                    .resultDefinitions
                    .forEach { testResultDefinition ->
                        if (!resultDefinition.hasErrorDefinition(testResultDefinition.type)) {
                            resultDefinition.withErrorDefinition(testResultDefinitionToErrorDefinition(testResultDefinition))
                        }
                    }
        } catch (e: ExUnoException) {
            ExUnoLogger.error("Failed to generate test connection result error definitions.", e)
        }
    }

    /**
     * Every test result type becomes a fatal error under COLLECTION_ISSUES, keeping only its type
     * and label.
     */
    private fun testResultDefinitionToErrorDefinition(testResultDefinition: ITestResultDefinition): IErrorDefinition {
        return FatalErrorDefinition(testResultDefinition.type, testResultDefinition.typeLabel)
                .apply { withCategory(ExUnoErrorCategory.COLLECTION_ISSUES) }
    }

    @Deprecated("Please use the describeCollectionResult method to get the list of possible errors.")
    @Throws(ExUnoException::class)
    open fun describeTestConnectionResult(): ITestConnectionResultDefinition {
        return withThreadLocal {
            describeTestConnectionResultInternal()
        }
    }

    @Throws(ExUnoException::class)
    private fun describeTestConnectionResultInternal() : ITestConnectionResultDefinition {
        return if (dataCollector is ISelfDescribingDataCollector) {
            // A collector that throws UnsupportedOperationException gets a definition derived from
            // its collection-result error definitions instead.
            try {
                dataCollector.describeTestConnectionResult()
            } catch (unsupported: UnsupportedOperationException) {
                generateTestResultDefinition(dataCollector)
            }
        } else {
            throw ExUnoException("${dataCollector.collectorLabel} is not a self describing data collector and does not support the 'describeTestConnectionResult' method.")
        }
    }

    /**
     * Each error definition yields one test result definition with the same type, label and
     * metadata.
     */
    private fun generateTestResultDefinition(collector: ISelfDescribingDataCollector): ITestConnectionResultDefinition {
        val definition = TestConnectionResultDefinition()
        collector.describeCollectionResult().errorDefinitions.forEach {
            definition.with(TestResultDefinition(it.type, it.typeLabel).withMetadata(it.metadataMap))
        }
        return definition
    }

    open fun testConnection(): ITestConnectionResult = withThreadLocal(true) {
        testConnectionInternal()
    }

    /**
     * Has no withThreadLocal of its own, so diagnoseFailure can call it inside collect's scope;
     * callers must already have the thread-locals installed.
     */
    private fun testConnectionInternal(): ITestConnectionResult {
        ExUnoLogger.debug("Testing Connection")
        val connectionInfoCopy = ConnectionInfo(connectionInfo)
        ExUnoLogger.trace("Ensuring default values are set, if necessary")
        connectionInfoCopy.applyDefaults(dataCollector.describeConnectionInfo())
        val parameterValidationResult = dataCollector.validateConnectionInfo(connectionInfoCopy)!!
        // A failed validation is returned directly, so the collector's testConnection is never
        // called with parameters that failed validation.
        if (parameterValidationResult.failed()) {
            ExUnoLogger.error {
                        """
                |ConnectionInfo failed parameter validation check.
                |Parameter Validation Check Results:
                |$parameterValidationResult
                |${dataCollector.describeConnectionInfo()}
                """.trimMargin()
            }
            return parameterValidationResult
        }
        // The final result starts with the validation results, and the collector's test results
        // are appended after them.
        val result = ExUnoTestConnectionResult(parameterValidationResult)
        try {
            val testConnectionResult = dataCollector.testConnection(connectionInfoCopy)!!
            ExUnoLogger.debug { "Test Connection Result: $testConnectionResult" }
            result.addAllResults(testConnectionResult)
        } catch (ex: FatalExUnoException) {
            ExUnoLogger.fatal(ex) { "Test connection failed: ${ex.message}" }
            val resultDefinition: ITestResult = try {
                ExUnoDefinition.getErrorDefinition(ex.errorType).toTestResult(false, ex.message)
            } catch (e: DefinitionNotFoundException) {
                ExUnoErrorDefinitions.connectionTestFailure.toTestResult(false, ex.message)
            }
            result.addTestResult(resultDefinition)
        } catch (t: Throwable) {
            val message = "An unexpected error occurred while testing the connection to the target. This prevented the test from completing."
            ExUnoLogger.fatal(message, t)
            result.addTestResult(ExUnoErrorDefinitions.connectionTestFailure.toTestResult(false, message))
        }

        return result
    }

    /**
     * Returns either the collector's result with any thread-local errors attached, or a result
     * holding only errors; exceptions from the collector are recorded rather than thrown.
     */
    open fun collect(): ICollectionResult = withThreadLocal(true) {
        ExUnoLogger.debug("Collecting Data")
        val connectionInfoCopy = ConnectionInfo(connectionInfo)
        ExUnoLogger.trace("Ensuring default values are set, if necessary")
        connectionInfoCopy.applyDefaults(dataCollector.describeConnectionInfo())
        val parameterValidationResult = dataCollector.validateConnectionInfo(connectionInfoCopy)!!
        // When validation fails, collection is skipped and the connection test is run to explain
        // why; if that test reports nothing, an internal error saying so is returned.
        if (parameterValidationResult.failed()) {
            ExUnoLogger.error { "Parameter Validation Check Results:\n$parameterValidationResult" }
            ExUnoLogger.error { "\n${dataCollector.describeConnectionInfo()}" }

            return@withThreadLocal diagnoseFailure() ?: ExUnoCollectionResult().also {
                it.addErrorsInternal(listOf(
                        ExUnoErrorDefinitions.internal.toError(listOf(ExUnoErrorData("Validate Connection Info failed, but no failures were reported in testConnection.")))
                ))
            }
        }
        // Success returns from inside the try; each catch records one error in the thread-local
        // collection and falls through to build a result holding only errors.
        try {
            return@withThreadLocal runDataCollectorCollect(connectionInfoCopy)
        } catch (ex: FatalExUnoException) {
            ExUnoLogger.fatal(ex) { "Encountered a fatal error while collecting: ${ex.message}" }
            // Fatal exceptions keep their own error type; ExUnoException and anything else are
            // filed as 'unknown' with a generic message, and every entry carries the full stack
            // trace text.
            val errorData = ExUnoErrorData(ex.message, extractStackTrace(ex))
            ExUnoErrorCollection.addError(ex.errorType, errorData)
        } catch (ex: ExUnoException) {
            ExUnoLogger.fatal(ex) { "Caught an ExUno exception while collecting: ${ex.message}" }
            val errorData = ExUnoErrorData("An unexpected error occurred during collection.", extractStackTrace(ex))
            ExUnoErrorCollection.addError("unknown", errorData)
        } catch (ex: Throwable) {
            ExUnoLogger.fatal(ex) { "Caught an unexpected exception while collecting: ${ex.message}" }
            val errorData = ExUnoErrorData("An unexpected error occurred during collection.", extractStackTrace(ex))
            ExUnoErrorCollection.addError("unknown", errorData)
        }

        // The error result holds every error recorded on this thread during the call, including
        // any the collector added before it threw.
        val errorResult = ExUnoCollectionResult()
        errorResult.addErrorsInternal(
                ExUnoErrorCollection.errors
        )
        // Example: the collector throws an IllegalStateException, giving an 'unknown' error; with
        // the flag on, the connection test runs, and if it reports a failure that result replaces
        // the generic one, otherwise the generic error result is returned.
        return@withThreadLocal if (diagnoseFailure && errorResult.hasErrorType("unknown")) {
            diagnoseFailure() ?: errorResult
        } else {
            errorResult
        }
    }

    /**
     * Reruns the connection test in the current scope and converts its failing entries into
     * collection errors; null means the test found nothing wrong, so the caller keeps its own
     * result.
     */
    private fun diagnoseFailure(): ExUnoCollectionResult? {
        ExUnoLogger.error("Diagnosing connection problem")
        val diagnosticResult = ExUnoTestConnectionResult(testConnectionInternal())
        ExUnoLogger.error { "Diagnostic Result:\n$diagnosticResult" }
        val errors = diagnosticResult.toErrors()
        if (errors.isNotEmpty()) {
            return ExUnoCollectionResult().also { it.addErrorsInternal(errors) }
        }
        return null
    }

    @Throws(ExUnoException::class)
    private fun runDataCollectorCollect(connectionInfoCopy: ConnectionInfo): ICollectionResult {
        // A null result fails the !! and is caught by collect's Throwable clause as an 'unknown'
        // error.
        var result: ICollectionResult = dataCollector.collect(connectionInfoCopy)!!

        // Errors recorded in the thread-local collection while collecting are merged onto a new
        // result wrapping the collector's; with none recorded, the collector's result is returned
        // unchanged.
        val errors = ExUnoErrorCollection.errors
        if (errors.isNotEmpty()) {
            val newResult = ExUnoCollectionResult(result)
            newResult.withErrors(errors)
            result = newResult
        }

        ExUnoLogger.debug { "Collection Result:\n$result" }
        return result
    }

    /**
     * printStackTrace writes the exception, its stack frames and its cause chain into the
     * StringWriter, giving the whole trace as one string.
     */
    private fun extractStackTrace(ex: Throwable): String {
        val stringWriter = StringWriter()
        ex.printStackTrace(PrintWriter(stringWriter))
        return stringWriter.toString()
    }

    // Runs block with the thread-local logger, timer, error collection and definitions installed.
    private fun <T> withThreadLocal(logDurations: Boolean = false, block: () -> T): T {
        setupThreadLocal()
        try {
            return block.invoke()
        } finally {
            // Durations are logged before unsetThreadLocal runs, while the timer is still
            // installed.
            if (logDurations) {
                ExUnoTimer.logDurations()
            }
            unsetThreadLocal()
        }
    }

    /**
     * Installs the logger first so later setup steps log through it, and installs the error
     * collection before the definitions. The definitions are built from this provider's collector
     * the first time a thread lacks them.
     */
    private fun setupThreadLocal() {
        logger?.let {
            ExUnoLogger.set(it)
            shouldUnsetLogger = true
        }

        // Timer, error collection and definitions are installed only when absent, so an enclosing
        // call's instances are shared rather than replaced.
        if (!ExUnoTimer.isSet()) {
            ExUnoTimer.set()
            shouldUnsetTimer = true
        }

        if (!ExUnoErrorCollection.isSet()) {
            ExUnoErrorCollection.set()
            shouldUnsetErrorCollection = true
        }

        if (!ExUnoDefinition.isSet()) {
            ExUnoDefinition.set(describeCollectionResultInternal())
            try {
                // The test-connection definition is set after the collection definition; a
                // collector that is not self-describing throws ExUnoException here and gets an
                // empty TestConnectionResultDefinition instead.
                ExUnoDefinition.set(describeTestConnectionResultInternal())
            } catch (e: ExUnoException) {
                ExUnoDefinition.set(TestConnectionResultDefinition())
            }
            shouldUnsetDefinitions = true
        }
    }

    /**
     * Each flag is reset after removal so the next setupThreadLocal starts clean.
     */
    private fun unsetThreadLocal() {
        if (shouldUnsetErrorCollection) {
            ExUnoErrorCollection.unset()
            shouldUnsetErrorCollection = false
        }

        if (shouldUnsetTimer) {
            ExUnoTimer.unset()
            shouldUnsetTimer = false
        }

        if (shouldUnsetLogger) {
            ExUnoLogger.unset()
            shouldUnsetLogger = false
        }

        if (shouldUnsetDefinitions) {
            ExUnoDefinition.unset()
            shouldUnsetDefinitions = false
        }
    }
}
