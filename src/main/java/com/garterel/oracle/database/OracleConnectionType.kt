package com.garterel.oracle.database

/**
 * How the connection names the database: by its SID or by a service name.
 */
sealed class OracleConnectionType(val value: String) {
    /**
     * value holds the SID or the service name, depending on the subclass.
     */
    class SidConnection(value: String) : OracleConnectionType(value)
    class ServiceNameConnection(value: String) : OracleConnectionType(value)
}
