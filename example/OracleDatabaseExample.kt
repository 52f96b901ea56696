package com.garterel.oracle.database.example

import com.garterel.exuno.DataProvider
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.oracle.database.OracleDatabaseDataCollector
import kotlin.system.exitProcess

private const val USAGE = "Usage: describe-connection|validate|test|collect|describe-result [key=value ...]"

/**
 * Does the monitoring platform's part for one operation: reads the connection settings as `key=value` arguments,
 * creates a [DataProvider] with the Oracle Database data collector, calls the operation and prints what comes back.
 */
fun main(args: Array<String>) {
    val connectionInfo = ConnectionInfo()
    // The first argument names the operation, so only the rest are settings. A setting splits at
    // its first "=" only, so a value may itself contain "=".
    args.drop(1).forEach { setting ->
        val (key, value) = setting.split("=", limit = 2).takeIf { it.size == 2 } ?: exitWith("Not a key=value setting: $setting")
        connectionInfo.add(key, value)
    }
    val dataProvider = DataProvider("Oracle Database", OracleDatabaseDataCollector(), connectionInfo)

    // An empty argument list gives null here and reaches the usage message, after any settings
    // have been checked.
    val result: Any = when (args.firstOrNull()) {
        "describe-connection" -> dataProvider.describeConnectionInfo()
        "validate" -> dataProvider.validateConnectionInfo()
        "test" -> dataProvider.testConnection()
        "collect" -> dataProvider.collect()
        "describe-result" -> dataProvider.describeCollectionResult()
        else -> exitWith(USAGE)
    }
    println(result)
}

/**
 * Status 2 is used both for a malformed setting and for a missing or unknown operation.
 */
private fun exitWith(message: String): Nothing {
    System.err.println(message)
    exitProcess(2)
}
