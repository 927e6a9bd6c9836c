/*
 * Interface for reporting the SDK's own failures by logger, function and message or exception;
 * NonProtoLogger calls logMessage and logException only while Impl.logLevel is above 0.
 */
package com.sytalor.library.internal.loggers;

/**
 * Where the SDK reports its own errors.
 */
public interface ErrorLogger {
    void logException(String loggerName, String functionName, Exception exception);

    void logProtoException(String functionName, String fileName, Integer lineNumber, Exception exception);

    void logMessage(String loggerName, String functionName, String message);

    void logMessageException(String loggerName, String functionName, String message, Exception exception);
}
