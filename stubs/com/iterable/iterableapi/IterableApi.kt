// Stand-in for the Iterable SDK (not served by the registry). It keeps what the app tells it (user email,
// data fields, tracked events, push registration, embedded-message clicks) in memory; messages come from
// the vendor's service, which can't be reached, so no in-app, embedded or push message ever arrives.
package com.iterable.iterableapi

import android.content.Context
import android.net.Uri
import org.json.JSONObject

class IterableApi private constructor() {
    @Volatile
    var email: String? = null
        private set
    val dataFields = JSONObject()
    val trackedEvents = ArrayList<Pair<String, JSONObject?>>()
    var pushRegistered = false
        private set
    val inAppManager = IterableInAppManager()
    val embeddedManager = IterableEmbeddedManager()
    internal var config: IterableConfig? = null

    fun setEmail(email: String?) {
        // Only the address changes: data fields and tracked events of the previous user stay, and
        // push is not registered even when the config's autoPushRegistration is on, as the
        // Iterable SDK would do.
        this.email = email
    }

    fun updateUser(dataFields: JSONObject) = updateUser(dataFields, false)

    fun updateUser(dataFields: JSONObject, mergeNestedObjects: Boolean) = synchronized(this) {
        dataFields.keys().forEach { key ->
            val old = this.dataFields.optJSONObject(key)
            val new = dataFields.get(key)
            if (mergeNestedObjects && old != null && new is JSONObject) {
                new.keys().forEach { old.put(it, new.get(it)) }
            } else {
                this.dataFields.put(key, new)
            }
        }
    }

    fun registerForPush() {
        // Only a flag is set, true just while an email is set; no device token is requested or
        // sent, unlike the Iterable SDK.
        pushRegistered = email != null
    }

    fun disablePush() {
        pushRegistered = false
    }

    fun track(eventName: String, dataFields: JSONObject?) = synchronized(this) { trackedEvents.add(eventName to dataFields) }

    fun trackEmbeddedClick(message: IterableEmbeddedMessage, buttonIdentifier: String?, clickedUrl: String?) =
        track("embeddedClick", JSONObject().put("messageId", message.metadata.messageId).put("buttonId", buttonIdentifier).put("url", clickedUrl))

    companion object {
        private val sharedInstance = IterableApi()
        private val pending = ArrayList<() -> Unit>()
        private var initialized = false

        @JvmStatic
        fun getInstance(): IterableApi = sharedInstance

        /** The 4th argument would be told when initialization ends; it is done at once here. */
        @JvmStatic
        fun initializeInBackground(context: Context, apiKey: String, config: IterableConfig?, callback: (() -> Unit)?) {
            // The context and API key are ignored. Callbacks queued by onSDKInitialized run on the
            // calling thread before the 4th argument's callback.
            val waiting = synchronized(pending) {
                sharedInstance.config = config
                initialized = true
                pending.toList().also { pending.clear() }
            }
            waiting.forEach { it() }
            callback?.invoke()
        }

        @JvmStatic
        fun onSDKInitialized(callback: () -> Unit) {
            val runNow = synchronized(pending) { initialized.also { if (!it) pending.add(callback) } }
            if (runNow) callback()
        }
    }
}

class IterableInAppManager internal constructor() {
    @Volatile
    var autoDisplayPaused = false
        private set

    fun setAutoDisplayPaused(paused: Boolean) {
        autoDisplayPaused = paused
    }
}

class IterableConfig private constructor(
    val autoPushRegistration: Boolean,
    val pushIntegrationName: String?,
    val inAppHandler: IterableInAppHandler?,
    val urlHandler: IterableUrlHandler?,
    val enableEmbeddedMessaging: Boolean,
    val allowedProtocols: Array<String>,
    val authHandler: IterableAuthHandler?,
) {
    class Builder {
        private var autoPushRegistration = true
        private var pushIntegrationName: String? = null
        private var inAppHandler: IterableInAppHandler? = null
        private var urlHandler: IterableUrlHandler? = null
        private var enableEmbeddedMessaging = false
        private var allowedProtocols = emptyArray<String>()
        private var authHandler: IterableAuthHandler? = null

        fun setAutoPushRegistration(value: Boolean) = apply { autoPushRegistration = value }
        fun setPushIntegrationName(value: String) = apply { pushIntegrationName = value }
        fun setInAppHandler(value: IterableInAppHandler) = apply { inAppHandler = value }
        fun setUrlHandler(value: IterableUrlHandler) = apply { urlHandler = value }
        fun setEnableEmbeddedMessaging(value: Boolean) = apply { enableEmbeddedMessaging = value }
        fun setAllowedProtocols(value: Array<String>) = apply { allowedProtocols = value }
        fun setAuthHandler(value: IterableAuthHandler) = apply { authHandler = value }
        fun build() = IterableConfig(
            autoPushRegistration, pushIntegrationName, inAppHandler, urlHandler, enableEmbeddedMessaging, allowedProtocols, authHandler,
        )
    }
}

interface IterableAuthHandler {
    fun onAuthTokenRequested(): String
    fun onTokenRegistrationSuccessful(token: String)
    fun onAuthFailure(authFailure: AuthFailure)
}

class AuthFailure(val userKey: String?, val failedAuthToken: String?, val failedRequestTime: Long, val failureReason: String?)

class IterableInAppMessage(val messageId: String, val customPayload: JSONObject?)

fun interface IterableUrlHandler {
    fun handleIterableURL(uri: Uri, actionContext: IterableActionContext): Boolean
}

enum class IterableActionSource { PUSH, APP_LINK, IN_APP, EMBEDDED }

class IterableActionContext(val source: IterableActionSource)
