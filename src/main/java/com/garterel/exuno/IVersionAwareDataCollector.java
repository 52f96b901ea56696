package com.garterel.exuno;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.supportedversion.ITargets;

/**
 * A data collector that reports the target versions it supports.
 *
 * @deprecated Supported Versions infrastructure has been deprecated and will be removed in Ex Uno 7
 */
@Deprecated
public interface IVersionAwareDataCollector extends IDataCollector {

    /**
     * Unlike describeSupportedVersions, this needs connection settings and may fail with
     * ExUnoException.
     */
    ITargets getTargetVersions(ConnectionInfo connectionInfo) throws ExUnoException;

    ITargets describeSupportedVersions();
}
