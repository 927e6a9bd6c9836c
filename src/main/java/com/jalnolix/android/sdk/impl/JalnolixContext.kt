package com.jalnolix.android.sdk.impl

import android.content.Context
import android.content.Intent

/**
 * The application context, for actions that show something outside an activity.
 */
internal class JalnolixContext(val appContext: Context) {
    fun startActivity(intent: Intent) = appContext.startActivity(intent)
}
