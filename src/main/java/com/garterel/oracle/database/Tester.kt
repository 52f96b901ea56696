package com.garterel.oracle.database

import com.garterel.exuno.request.ConnectionInfo
import com.garterel.exuno.result.ExUnoTestConnectionResult
import com.garterel.exuno.result.ExUnoTestResult
import com.garterel.exuno.result.ITestConnectionResult
import com.garterel.exuno.result.ITestResult
import com.garterel.jdbc.core.model.ErrorConfig

/**
 * Stateless. Every check turns failures into test results instead of throwing, so callers always
 * get a result object back and never an exception.
 */
object Tester {
    /**
     * Tests the connection contained by the given [connectionInfo]. Returns an [ITestConnectionResult] model containing
     * the overall test result and details on the various point of failure.
     */
    suspend fun testConnection(connectionInfo: ConnectionInfo): ITestConnectionResult {
        // Collects the results of every stage. If a stage throws, this object is still returned,
        // so results added before the failure are kept next to the diagnosed error.
        val connectionResult = ExUnoTestConnectionResult()

        try {
            // Parsing happens inside the try, so a malformed ConnectionInfo is also reported as a
            // test result. The use block closes the client whether the checks succeed or throw.
            Client(TypedConnectionInfo.parse(connectionInfo)).use { client ->
                connectionResult.addTestResults(client.verifyConnection())

                // verifyConnection returns its failures instead of throwing. This permission check
                // therefore still runs after a failed connection, and its result is added
                // alongside those failures.
                connectionResult.addTestResult(client.verifyPermissions())
            }
        } catch (error: Throwable) {
            // Throwable is caught rather than Exception, so Error subclasses end up here too. A
            // null or blank message maps to a generic connection-settings failure.
            connectionResult.addTestResults(error.message.decipherErrorToTestResults())
        }

        // Holds whatever mix of passed and failed results the stages produced.
        return connectionResult
    }

    /**
     * Attempts to connect with the given [Client] connection. Returns a set of relevant test results based on the
     * result, whether positive or negative.
     */
    private suspend fun Client.verifyConnection(): Set<ITestResult> {
        try {
            // The returned rows are ignored. The query only proves that a session opens and can
            // run a statement. It also reads v$instance, so a failure to read that view lands in
            // the catch below as well.
            getResults("SELECT VERSION FROM v\$instance")
        } catch (error: Exception) {
            // Only the message text is examined, never the exception type. A message without a
            // recognized code becomes a connection-settings failure that carries the raw message.
            return error.message.decipherErrorToTestResults()
        }

        return try {
            // One successful query shows that host and port, credentials, SID or service name, and
            // SSL settings all worked. All four checks are therefore reported as passed together.
            setOf(
                FatalError.CONNECTION_SETTINGS
                    .errorDefinition
                    .toTestResult(
                        true,
                        "Successfully connected to database service using specified host and port."
                    ),
                FatalError.USER_AUTHENTICATION
                    .errorDefinition
                    .toTestResult(
                        true,
                        "Successfully connected to database using specified user and password."
                    ),
                FatalError.SERVICE_SID_CHECK
                    .errorDefinition
                    .toTestResult(
                        true,
                        "Valid Sid/Service name specified."
                    ),
                FatalError.SSL_SETTINGS
                    .errorDefinition
                    .toTestResult(
                        true,
                        "SSL parameter allowed connection to database."
                    )
            )
        } catch (error: Exception) {
            error.message.decipherErrorToTestResults()
        }
    }

    /**
     * Verifies that the given [Client]'s user is authorized to read from required tables utilized for gathering
     * monitor data.
     */
    private suspend fun Client.verifyPermissions(): ITestResult {
        // User does not have permission to read from v$database.
        try {
            // shouldThrow is set so that a failing query surfaces here as an exception, where it
            // can be reported.
            runQuery("SELECT 1 FROM v\$database", errorConfig = ErrorConfig(shouldThrow = true))
        } catch (error: Exception) {
            // Any exception is reported as missing access to v$database, whatever its actual
            // cause.
            return FatalError.BASE_PERMISSIONS
                .errorDefinition
                .toTestResult(
                    false,
                    "lacking permission to access v\$database view."
                )
        }

        return try {
            FatalError.BASE_PERMISSIONS
                .errorDefinition
                .toTestResult(
                    true
                )
        } catch (error: Exception) {
            FatalError.BASE_PERMISSIONS
                .errorDefinition
                .toTestResult(
                    false,
                    "lacking permission to access v\$database view."
                )
        }
    }

    /**
     * Attempts to diagnose the reported error message for fatal errors when connecting to the database. Returns a set
     * of test result models containing the detailed reason for the connection failure.
     *
     * @see FatalError
     */
    private fun String?.decipherErrorToTestResults(): Set<ITestResult> {
        /*
        All error checks are sorted by their solvability to provide the user the simplest to check and complex reasons
        second(connection and authentication first, more complexity to come).
         */
        return when {
            ///////////////////////////////////////////////////////////////////////////
            // Attempt at addressing unexpected/unverifiable results.
            ///////////////////////////////////////////////////////////////////////////
            isNullOrBlank() -> setOf(
                FatalError.CONNECTION_SETTINGS
                    .errorDefinition
                    .toTestResult(false, "Unknown error, failed to connect.")
            )

            ///////////////////////////////////////////////////////////////////////////
            // 1st Layer: Login user authentication
            ///////////////////////////////////////////////////////////////////////////

            // Can't connect: SQLException: ORA-01017: invalid username/password; logon denied
            contains("ORA-01017") -> setOf(
                FatalError.CONNECTION_SETTINGS
                    .errorDefinition
                    .toTestResult(
                        true
                    ),
                FatalError.USER_AUTHENTICATION
                    .errorDefinition
                    .toTestResult(
                        false,
                        "Username or password is invalid."
                    )
            )

            // Can't connect: SQLException: ORA-28009: connection as SYS should be as SYSDBA or SYSOPER
            contains("ORA-28009") -> setOf(
                FatalError.CONNECTION_SETTINGS
                    .errorDefinition
                    .toTestResult(
                        true
                    ),
                FatalError.USER_AUTHENTICATION
                    .errorDefinition
                    .toTestResult(
                        false,
                        "Username is invalid. Connection as SYS should be as SYSDBA or SYSOPER."
                    )
            )

            ///////////////////////////////////////////////////////////////////////////
            // 2nd Layer: Sid/ServiceName checks
            ///////////////////////////////////////////////////////////////////////////

            // Can't connect: SQLException: The Network Adapter could not establish the connection
            // Invalid hostname, does not resolve, is offline, etc.
            contains("The Network Adapter could not establish the connection") -> setOf(
                FatalError.CONNECTION_SETTINGS
                    .errorDefinition
                    .toTestResult(
                        false,
                        "Host, port, or SSL settings are incorrect."
                    )
            )

            // Can't connect: SQLException: ORA-12514, TNS:listener does not currently know of service requested in connect descriptor
            contains("ORA-12514") ||
                    // Can't connect: SQLException: ORA-12505, TNS:listener does not currently know of SID given in connect descriptor
                    contains("ORA-12505") -> setOf(
                FatalError.CONNECTION_SETTINGS
                    .errorDefinition
                    .toTestResult(
                        true
                    ),
                FatalError.SERVICE_SID_CHECK
                    .errorDefinition
                    .toTestResult(
                        false,
                        "The given SID/Service Name is invalid."
                    )
            )

            ///////////////////////////////////////////////////////////////////////////
            // 3rd Layer: SSL (outside) Authentication
            ///////////////////////////////////////////////////////////////////////////

            // Can't connect SQLException: IO Error: Connection reset
            contains("IO Error: Connection") -> setOf(
                FatalError.CONNECTION_SETTINGS
                    .errorDefinition
                    .toTestResult(
                        true
                    ),
                FatalError.SSL_SETTINGS
                    .errorDefinition
                    .toTestResult(
                        false,
                        "SSL settings are incorrect."
                    )
            )

            // Can't connect: SQLException: IO Error: Received fatal alert: handshake_failure
            // RC4 Cipher Suites are considered compromised and disabled with Java 1.8.0_60+
            contains("IO Error: Received fatal alert: handshake_failure") -> setOf(
                FatalError.CONNECTION_SETTINGS
                    .errorDefinition
                    .toTestResult(
                        true
                    ),
                FatalError.SSL_SETTINGS
                    .errorDefinition
                    .toTestResult(
                        false,
                        "SSL RC4 Cipher Suites are considered compromised (and disabled) with Java 1.8.0_60+"
                    )
            )

            ///////////////////////////////////////////////////////////////////////////
            // 4th Layer: Miscellaneous Connection Errors
            ///////////////////////////////////////////////////////////////////////////

            // Can't connect: SQLException: IO Error: NL Exception was generated TNS-04603: Illegal characters found in TNS name
            contains("IO Error: NL Exception was generated TNS-04603:") -> setOf(
                FatalError.CONNECTION_SETTINGS
                    .errorDefinition
                    .toTestResult(
                        true
                    ),
                FatalError.CONNECTION_SETTINGS
                    .errorDefinition
                    .toTestResult(
                        false,
                        "Invalid character(s) found in SID/Service Name."
                    )
            )

            else -> setOf(
                FatalError.CONNECTION_SETTINGS
                    .errorDefinition
                    .toTestResult(
                        false,
                        this
                    )
            )
        }
    }
}
