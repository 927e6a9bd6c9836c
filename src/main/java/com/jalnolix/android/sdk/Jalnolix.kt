package com.jalnolix.android.sdk

import android.content.Context
import android.webkit.WebView
import com.jalnolix.android.sdk.impl.JalnolixContext
import com.jalnolix.android.sdk.impl.JalnolixInternal
import com.jalnolix.android.sdk.impl.app.App

/**
 * The referral program's client: identifies the user, sends events (running the actions the program
 * answers with), fetches zones (the program's content slots) and shows zones in a WebView.
 */
interface Jalnolix {

    /** Sends the user's identity; returns the id of the event that carried it. */
    suspend fun identify(email: String, data: Map<String, String>): String

    /** Returns the event's id. */
    suspend fun sendEvent(eventName: String, data: Map<String, Any> = emptyMap()): String

    /** The zone, or null with the failure that kept it from being fetched. */
    suspend fun fetchZone(zoneName: String): Pair<Zone?, Exception?>

    /** Forgets the identified user. */
    suspend fun logout()

    fun webView(webView: WebView, data: Map<String, String> = emptyMap()): ZoneWebView

    companion object {
        /**
         * [programDomain] is the host of the referral program; [mode] and [labels] choose which of its
         * campaigns answer; [data] goes with every request.
         */
        fun init(
            programDomain: String,
            appName: String,
            mode: String,
            context: Context,
            labels: Set<String>,
            data: Map<String, String>,
        ): Jalnolix = JalnolixInternal(
            JalnolixContext(context.applicationContext ?: context),
            "https://$programDomain",
            appName,
            mode,
            labels,
            data,
        ).also { App.setJalnolix(it) }
    }
}
