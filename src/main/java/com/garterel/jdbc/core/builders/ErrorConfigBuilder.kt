package com.garterel.jdbc.core.builders

import com.garterel.jdbc.core.model.ErrorConfig

/**
 * Builder for the [ErrorConfig] of a query.
 */
@JdbcCoreDsl
class ErrorConfigBuilder {
    /**
     * Always yields the defaults: log the message at ERROR and never throw.
     */
    internal fun build(): ErrorConfig = ErrorConfig()
}
