/*
 * Builds the common prefix that every logger message starts with, skipping any part whose value is
 * missing.
 */
package com.sytalor.library.internal.loggers;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Utility to build a unified message prefix for loggers.
 * Provides a consistent format "Logger: ... Error in file: ..., function: ..., line: ...".
 */
public final class MessageFormatter {
    /**
     * The file, function and line details always appear in that order, whatever the parameter
     * order. An empty or null name and a null line are omitted, and "Error in" appears only when
     * at least one detail exists. For example (null, "run", null, 7) gives "Error in function:
     * run, line: 7.", and all values absent give an empty builder. A mutable builder is returned
     * so callers can append more text.
     */
    public static StringBuilder buildMessage(String loggerName, String functionName, String fileName, Integer lineNumber) {
        StringBuilder messageBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(loggerName)) {
            messageBuilder.append("Logger: ").append(loggerName).append(".");
        }

        ArrayList<String> details = new ArrayList<>();
        if (!TextUtils.isEmpty(fileName)) {
            details.add("file: " + fileName);
        }
        if (!TextUtils.isEmpty(functionName)) {
            details.add("function: " + functionName);
        }
        if (lineNumber != null) {
            details.add("line: " + lineNumber);
        }

        if (!details.isEmpty()) {
            if (messageBuilder.length() > 0) {
                messageBuilder.append(" ");
            }
            messageBuilder.append("Error in ")
                    .append(String.join(", ", details))
                    .append(".");
        }

        return messageBuilder;
    }

    /**
     * Null file and line are passed, so only the logger and function parts can appear. The error
     * message is appended verbatim, with null becoming "null".
     */
    public final String formatError(String loggerName, String functionName, String errorMessage) {
        final StringBuilder messageBuilder = buildMessage(loggerName, functionName, null, null);

        if (messageBuilder.length() > 0) {
            messageBuilder.append(" ");
        }

        messageBuilder.append("Error: ").append(errorMessage);
        return messageBuilder.toString();
    }
}
