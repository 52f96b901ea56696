/*
 * Picks a default port, returned as a decimal string, from the protocol value stored in a
 * connection's info. The constructor checks that all three configured ports lie in 1..65535 before
 * storing any of them. getDefault then reads the configured parameter from the ConnectionInfo. A
 * missing entry gives the fallback port, and a value equal to the HTTP or HTTPS protocol's string
 * form gives that protocol's port. Any other value throws ExUnoException.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.request.ConnectionInfo;

/**
 * This class is set up to set the port based on the parameter that contains the protocol
 */

@Deprecated
public class DynamicPortBasedOnProtocol implements IDynamicDefault {

    /**
     * Key looked up in the ConnectionInfo; its value selects which port is returned.
     */
    private String protocolParameter;

    /**
     * Returned only when the connection info has no entry for protocolParameter at all.
     */
    private int defaultPort;

    private int httpPort;

    private int httpsPort;

    public DynamicPortBasedOnProtocol(String protocolParameter, int defaultWhenHttp, int defaultWhenHttps, int defaultWhenEmpty) {

        // Each port must lie in 1..65535, so 0 or 65536 throws here before any field is assigned.
        if (defaultWhenHttp < 1 || defaultWhenHttp > 65535) {
            throw new IllegalArgumentException("defaultWhenTrue must be a valid port number.");
        }

        if (defaultWhenHttps < 1 || defaultWhenHttps > 65535) {
            throw new IllegalArgumentException("defaultWhenFalse must be a valid port number.");
        }

        if (defaultWhenEmpty < 1 || defaultWhenEmpty > 65535) {
            throw new IllegalArgumentException("defaultWhenEmpty must be a valid port number.");
        }

        this.protocolParameter = protocolParameter;
        this.httpPort = defaultWhenHttp;
        this.httpsPort = defaultWhenHttps;
        this.defaultPort = defaultWhenEmpty;
    }

    @Override
    public String getDefault(ConnectionInfo connectionInfo) throws ExUnoException {

        if (!connectionInfo.has(protocolParameter)) {
            ExUnoLogger.trace("Specified connection info does not contain protocol parameter '" + protocolParameter + "'. Returning static default port.");
            // String concatenation turns the int into decimal text, e.g. 8080 becomes "8080".
            return "" + defaultPort;
        }

        // The match is exact and case-sensitive against the enum's toString, so a present value
        // that matches neither protocol reaches the throw below.
        if (ProtocolParameterDefinition.Protocol.HTTP_PROTOCOL.toString().equals(connectionInfo.get(protocolParameter))) {
            return "" + httpPort;
        }
        else if (ProtocolParameterDefinition.Protocol.HTTPS_PROTOCOL.toString().equals(connectionInfo.get(protocolParameter))) {
            return "" + httpsPort;
        }
        else {
            throw new ExUnoException("Could not parse value of protocol parameter '" + protocolParameter + "'.");
        }
    }

    public int getDefaultPort() {
        return defaultPort;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public String getProtocolParameter() {
        return protocolParameter;
    }
}
