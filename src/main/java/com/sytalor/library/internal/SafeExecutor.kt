package com.sytalor.library.internal

import com.sytalor.library.internal.loggers.logException

/**
 * Runs one probe so that its failure gives the "nothing found" value instead of ending the task.
 */
object SafeExecutor {
    @JvmStatic
    fun ExecuteSafeBoolean(block: () -> Boolean): Boolean = execute(false, block)

    @JvmStatic
    fun ExecuteSafeInteger(block: () -> Int): Int = execute(0, block)

    private inline fun <T> execute(fallback: T, block: () -> T): T =
        try {
            block()
        } catch (e: Exception) {
            logException("SafeExecutor", "execute", e)
            fallback
        }
}
