package net.quamera.shared.exceptions.api

/**
 * Reports a caught exception without rethrowing it, so the caller keeps running.
 */
interface ExceptionLogger {
    fun reportException(throwable: Throwable)
}
