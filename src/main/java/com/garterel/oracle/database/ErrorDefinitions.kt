/*
 * Gathers the data provider's error definitions and the helpers that feed them. Raw exception
 * messages are scanned for known Oracle error codes and network texts, and each match is routed to
 * a fatal definition through failExecution. The record overloads turn a resource or a failed
 * metric into a bulleted line and add it to a list-message definition; types and names pass
 * through Repr for quoting.
 */
package com.garterel.oracle.database

import com.garterel.exuno.definition.IErrorDefinition
import com.garterel.exuno.definition.IMetricDefinition
import com.garterel.exuno.definition.errors.ListMessageErrorDefinition
import com.garterel.exuno.result.IResource
import mu.KLogger
import mu.KotlinLogging
import com.vmware.kotluno.repr
import com.vmware.reprlib.Repr

internal const val MONITORED_PRODUCT_NAME = "Oracle Database Data Provider"

/**
 * Fatal definitions come first, then list definitions, each in enum declaration order.
 */
fun getAllErrorDefinitions(): List<IErrorDefinition> = FatalError.values().map { it.errorDefinition } + ListError.values().map { it.errorDefinition }

/**
 * The checks are independent ifs tested in this order, each a plain substring match anywhere in
 * the message. A message with no known marker leads to no call at all.
 */
fun checkMessageForKnownErrors(message: String) {
    if (message.contains("ORA-01017")) {
        FatalError.USER_AUTHENTICATION.errorDefinition.failExecution("Username or password is invalid.")
    }

    if (message.contains("ORA-28009")) {
        FatalError.USER_AUTHENTICATION.errorDefinition.failExecution("Username is invalid. Connection as SYS should be as SYSDBA or SYSOPER.")
    }

    if (message.contains("The Network Adapter could not establish the connection.")) {
        FatalError.CONNECTION_SETTINGS.errorDefinition.failExecution("Host, port, or SSL settings are incorrect.")
    }

    // Either of two listener codes leads to the same SID/Service Name message.
    if (message.contains("ORA-12514") || message.contains("ORA-12505")) {
        FatalError.SERVICE_SID_CHECK.errorDefinition.failExecution("The given SID/Service Name is invalid.")
    }

    if (message.contains("IO Error: Connection")) {
        FatalError.SSL_SETTINGS.errorDefinition.failExecution("SSL settings are incorrect.")
    }

    if (message.contains("IO Error: Received fatal alert: handshake_failure")) {
        FatalError.SSL_SETTINGS.errorDefinition.failExecution("SSL RC4 Cipher Suites are considered compromised (and disabled) with Java 1.8.0_60+")
    }

    if (message.contains("IO Error: NL Exception was generated TNS-04603:")) {
        FatalError.CONNECTION_SETTINGS.errorDefinition.failExecution("Invalid character(s) found in SID/Service Name.")
    }
}

/**
 * Prefixes a bullet character and a space, so "x" becomes "• x".
 */
private fun listItem(item: String): String = "\u2022 $item"

fun ListMessageErrorDefinition.record(resource: IResource) {
    this.record(listItem("${Repr.repr(resource.type)} : ${Repr.repr(resource.name)}"))
}

fun ListMessageErrorDefinition.record(metricDefinition: IMetricDefinition, contextResource: IResource, reason: String) {
    // The reason text is inserted as given. The metric type goes through Repr, and the resource
    // goes through its own repr extension.
    this.record(listItem("Metric ${Repr.repr(metricDefinition.type)} on ${contextResource.repr()} due to $reason"))
}

fun ListMessageErrorDefinition.record(metricDefinition: IMetricDefinition, contextResource: IResource, cause: Throwable) {
    this.record(listItem("Metric ${Repr.repr(metricDefinition.type)} on ${contextResource.repr()} due to exception with message: ${cause.message}"), cause)
}

/**
 * Logs the full cause with its stack trace at debug level before recording, so the list line
 * itself keeps only the cause's message.
 */
private fun ListMessageErrorDefinition.record(message: String, cause: Throwable) {
    logger.debug(cause.message, cause)
    this.record(message)
}

private val logger: KLogger = KotlinLogging.logger {}
