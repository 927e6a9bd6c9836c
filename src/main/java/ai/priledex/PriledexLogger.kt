/*
 * Forwards every call to android.util.Log under one fixed tag, offering d, e, i and w in three
 * forms each: message only, throwable only, and message with throwable.
 */
package ai.priledex

import android.util.Log

/**
 * All SDK output shares one tag, so filtering on "PriledexSdk" captures everything. Each call returns
 * the int from android.util.Log.
 */
internal object PriledexLogger {
    private const val LOG_TAG = "PriledexSdk"

    fun d(message: String): Int = Log.d(LOG_TAG, message)
    fun e(message: String): Int = Log.e(LOG_TAG, message)
    fun i(message: String): Int = Log.i(LOG_TAG, message)
    fun w(message: String): Int = Log.w(LOG_TAG, message)

    /**
     * Throwable-only forms use the throwable's own message, which may be null, as the log text.
     */
    fun d(throwable: Throwable): Int = Log.d(LOG_TAG, throwable.message, throwable)
    fun e(throwable: Throwable): Int = Log.e(LOG_TAG, throwable.message, throwable)
    fun i(throwable: Throwable): Int = Log.i(LOG_TAG, throwable.message, throwable)
    /**
     * Unlike the other throwable-only forms, this one calls the Log overload that takes just the
     * throwable and no message argument.
     */
    fun w(throwable: Throwable): Int = Log.w(LOG_TAG, throwable)

    fun d(message: String, throwable: Throwable): Int = Log.d(LOG_TAG, message, throwable)
    fun e(message: String, throwable: Throwable): Int = Log.e(LOG_TAG, message, throwable)
    fun i(message: String, throwable: Throwable): Int = Log.i(LOG_TAG, message, throwable)
    fun w(message: String, throwable: Throwable): Int = Log.w(LOG_TAG, message, throwable)
}
