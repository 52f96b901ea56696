package com.garterel.exuno;

import com.garterel.exuno.definition.ICollectionResultDefinition;
import com.garterel.exuno.definition.ITestConnectionResultDefinition;

/**
 * A data collector that describes the results it produces.
 */
public interface ISelfDescribingDataCollector extends IDataCollector {

    /**
     * Describes what collect returns, as describeTestConnectionResult describes the connection
     * test.
     */
    ICollectionResultDefinition describeCollectionResult();

    /**
     * @throws UnsupportedOperationException if the collector does not describe it; one is then generated
     * from its error definitions
     */
    ITestConnectionResultDefinition describeTestConnectionResult();
}
