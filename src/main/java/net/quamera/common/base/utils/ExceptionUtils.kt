package net.quamera.common.base.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object ExceptionUtils {

    /**
     * Runs the block and returns its value; an Exception is reported as a non-fatal crash and
     * gives null instead of being thrown. Errors are not caught.
     */
    inline fun <T> runSafeWithCrashRecording(block: () -> T): T? =
        try {
            block()
        } catch (e: Exception) {
            recordException(e)
            null
        }

    /**
     * Like runCatching, but a caught Exception is also reported. Errors are rethrown.
     */
    inline fun <T> runCatchingWithCrashRecording(block: () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: Exception) {
            recordException(e)
            Result.failure(e)
        }

    /**
     * Catches every Throwable, Errors included, and reports it.
     */
    inline fun <T> runCatchingThrowableWithCrashRecording(block: () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (t: Throwable) {
            recordException(t)
            Result.failure(t)
        }

    /**
     * Crashlytics throws when Firebase was never initialised (tools, tests); the report is then
     * dropped so that recording never fails the caller.
     */
    fun recordException(throwable: Throwable) {
        runCatching { FirebaseCrashlytics.getInstance().recordException(throwable) }
    }
}
