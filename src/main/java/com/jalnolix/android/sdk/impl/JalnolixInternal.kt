/*
 * Implements the Jalnolix client on top of Services. It keeps the shared request data, that is the
 * init data plus app_name and, after identify, the email, and sends it with every event and zone
 * request. sendEvent also runs each action the program answers with, decoding it with Gson into
 * the class its type names. Zone failures are caught and returned, while failures of identify and
 * sendEvent propagate to the caller.
 */
package com.jalnolix.android.sdk.impl

import android.net.Uri
import android.webkit.WebView
import com.google.gson.Gson
import com.jalnolix.android.sdk.Jalnolix
import com.jalnolix.android.sdk.Zone
import com.jalnolix.android.sdk.ZoneWebView
import com.jalnolix.android.sdk.impl.app.AppEvent
import com.jalnolix.android.sdk.impl.app.action.ActionType

internal class JalnolixInternal(
    val context: JalnolixContext,
    private val programUrl: String,
    appName: String,
    private val mode: String,
    val labels: Set<String>,
    initData: Map<String, String>,
) : Jalnolix {
    val logger = Logger()
    val services = Services(programUrl, mode)
    private val gson = Gson()

    /** The init data with the app's name and, once identified, the user's email. */
    @Volatile
    var data: Map<String, String> = initData + ("app_name" to appName)
        private set

    override suspend fun identify(email: String, data: Map<String, String>): String {
        // Later keys win in map +, so the email argument overrides any email in data. The merged
        // map is kept for later requests.
        this.data = this.data + data + ("email" to email)
        // The identify event's body carries only this call's data and email. The stored data goes
        // as query parameters.
        return sendEvent("identify", data + ("email" to email))
    }

    override suspend fun sendEvent(eventName: String, data: Map<String, Any>): String {
        // The stored data and labels go into the query, and the event's own data into the JSON
        // body.
        val answer = services.eventService.send(eventName, data, this.data, labels)
        // A missing id gives an empty string, which is then what sendEvent returns.
        val event = AppEvent(answer.get("id")?.asString.orEmpty(), eventName, data)
        answer.getAsJsonArray("actions")?.forEach { element ->
            val type = element.asJsonObject.get("type")?.asString
            // Types must match enum names exactly. For example, "PROMPT" selects PromptAction,
            // while "prompt" or a missing type is logged and skipped.
            val actionType = ActionType.entries.firstOrNull { it.name == type }
            if (actionType == null) {
                logger.warn("Unknown action type $type")
            } else {
                // Actions run one at a time in the order received. An exception from one stops the
                // rest and leaves sendEvent.
                gson.fromJson(element, actionType.actionClass).execute(event, this)
            }
        }
        return event.id
    }

    override suspend fun fetchZone(zoneName: String): Pair<Zone?, Exception?> =
        try {
            // Asks for this single zone. A zone absent from the answer becomes an empty map, and
            // any empty content yields a null Zone with no error.
            val content = services.zoneService.getZones(setOf(zoneName), data, labels)[zoneName, emptyMap()]
            (if (content.isEmpty()) null else Zone(zoneName, content, this)) to null
        } catch (e: Exception) {
            // The exception is logged and returned as the second element instead of being thrown.
            logger.warn("Zone $zoneName could not be fetched", e)
            null to e
        }

    override suspend fun logout() {
        // Removes only email. Any other fields added by identify stay in data.
        data = data - "email"
    }

    /**
     * The merged map is made once, when the ZoneWebView is built, so a later identify or logout
     * does not change it. Keys passed here override stored keys, and mode is added to every zone
     * URL.
     */
    override fun webView(webView: WebView, data: Map<String, String>): ZoneWebView =
        ZoneWebView(webView, { zoneName ->
            Uri.parse(programUrl).buildUpon().appendPath("zones").appendPath(zoneName)
                .appendQueryParameter("mode", mode)
        }, this.data + data)
}
