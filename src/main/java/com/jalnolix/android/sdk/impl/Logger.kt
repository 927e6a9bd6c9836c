/*
 * Thin wrapper over android.util.Log that writes every message under one tag, Jalnolix by default.
 */
package com.jalnolix.android.sdk.impl

import android.util.Log

internal class Logger(private val tag: String = "Jalnolix") {
    fun debug(message: String) {
        Log.d(tag, message)
    }

    fun warn(message: String, error: Throwable? = null) {
        Log.w(tag, message, error)
    }
}
