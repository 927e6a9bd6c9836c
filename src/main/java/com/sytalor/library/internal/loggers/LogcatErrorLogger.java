/*
 * Writes errors to Android logcat at error level, building the text with MessageFormatter. The
 * exception variants also print the stack trace to standard error after the log line.
 */
package com.sytalor.library.internal.loggers;

import android.util.Log;

/**
 * LogcatErrorLogger is an ErrorLogger implementation that logs errors and exceptions to the Android logcat.
 */
public final class LogcatErrorLogger implements ErrorLogger {
    /**
     * formatError on this instance yields text such as "Logger: Net. Error in function: send.
     * Error: timeout".
     */
    public final MessageFormatter formatter = new MessageFormatter();

    @Override
    public final void logException(String loggerName, String functionName, Exception exception) {
        Log.e(loggerName, formatter.formatError(loggerName, functionName, exception.getMessage()));
        exception.printStackTrace();
    }

    @Override
    public final void logProtoException(String functionName, String fileName, Integer lineNumber, Exception exception) {
        // The fixed tag "ProtoSafeExecutor" is used as both logger name and logcat tag, and file
        // and line are included. For example ("f", "A.kt", 12) gives "Logger: ProtoSafeExecutor.
        // Error in file: A.kt, function: f, line: 12. Error: msg".
        final StringBuilder messageBuilder = MessageFormatter.buildMessage("ProtoSafeExecutor", functionName, fileName, lineNumber);
        if (messageBuilder.length() > 0) {
            messageBuilder.append(" ");
        }
        messageBuilder.append("Error: ").append(exception.getMessage());

        Log.e("ProtoSafeExecutor", messageBuilder.toString());
        exception.printStackTrace();
    }

    @Override
    public final void logMessage(String loggerName, String functionName, String message) {
        Log.e(loggerName, formatter.formatError(loggerName, functionName, message));
    }

    @Override
    public final void logMessageException(String loggerName, String functionName, String message, Exception exception) {
        // The exception message is appended after the caller's text; a null message appears as the
        // word "null".
        String fullMessage = message + " Exception message: " + exception.getMessage();
        Log.e(loggerName, formatter.formatError(loggerName, functionName, fullMessage));
        exception.printStackTrace();
    }
}
