package com.garterel.exuno.logging;

/**
 * Interface which Loggers must implement in order to be incorporated
 * into the ExUno logging infrastructure
 */
public interface ILogger {

    /*
    Fatal
     */

    boolean isFatalEnabled();

    /**
     * Each level pairs an enabled check with a message form and a message-plus-exception form.
     * Callers can test the check first and skip building messages that would be dropped.
     */
    void fatal(String message);

    void fatal(String message, Throwable exception);

    /*
    Error
     */

    boolean isErrorEnabled();

    void error(String message);

    void error(String message, Throwable exception);

    /*
    Warn
     */

    boolean isWarnEnabled();

    void warn(String message);

    void warn(String message, Throwable exception);

    /*
    Info
     */

    boolean isInfoEnabled();

    void info(String message);

    void info(String message, Throwable exception);

    /*
    Debug
     */

    boolean isDebugEnabled();

    void debug(String message);

    void debug(String message, Throwable exception);

    /*
    Trace
     */

    boolean isTraceEnabled();

    void trace(String message);

    void trace(String message, Throwable exception);
}
