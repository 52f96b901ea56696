/*
 * Declares what a collector offers: five getters that describe it and its endpoint, a definition
 * of the connection settings it accepts, and three operations that each take those settings to
 * validate them, test the connection or collect results.
 */
package com.garterel.exuno;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.definition.IConnectionInfoDefinition;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ICollectionResult;
import com.garterel.exuno.result.ITestConnectionResult;

/**
 * A data collector, driven by the {@link DataProvider}.
 */
public interface IDataCollector {

    String getCollectorType();

    String getCollectorLabel();

    String getCollectorDescription();

    String getEndpointDescription();

    String getCollectorVersion();

    IConnectionInfoDefinition describeConnectionInfo();

    ITestConnectionResult validateConnectionInfo(ConnectionInfo connectionInfo);

    ITestConnectionResult testConnection(ConnectionInfo connectionInfo);

    /**
     * Only collect declares the checked ExUnoException, so callers of validateConnectionInfo and
     * testConnection need no handler for it.
     */
    ICollectionResult collect(ConnectionInfo connectionInfo) throws ExUnoException;
}
