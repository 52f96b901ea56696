/*
 * Computes a parameter's default value from the connection request being configured.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.request.ConnectionInfo;

public interface IDynamicDefault
{
    /**
     * Failures are reported as ExUnoException.
     */
    String getDefault(ConnectionInfo request) throws ExUnoException;
}
