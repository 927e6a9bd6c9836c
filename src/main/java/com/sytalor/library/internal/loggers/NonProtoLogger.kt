package com.sytalor.library.internal.loggers

import com.sytalor.library.internal.Impl

private val errorLogger: ErrorLogger = LogcatErrorLogger()

/**
 * Logs an error of code outside the proto tasks; nothing is logged while the log level is 0.
 */
fun logError(loggerName: String, functionName: String, message: String) {
    if (Impl.logLevel > 0) {
        errorLogger.logMessage(loggerName, functionName, message)
    }
}

/**
 * As logError, with the exception's message and stack trace.
 */
fun logException(loggerName: String, functionName: String, exception: Exception) {
    if (Impl.logLevel > 0) {
        errorLogger.logException(loggerName, functionName, exception)
    }
}
