/*
 * Connects the app to the Iterable SDK for push, in-app and embedded messages, user identity,
 * event tracking and link routing. `initialize` must run first and succeed, because it sets the
 * shared `isInitialized` flag that several entry points check before touching the SDK. Most SDK
 * calls go through `runSafeOnSdkInitialized`, which defers them until the background
 * initialization finishes and records any exception instead of throwing. Embedded-message calls
 * share `embeddedMessageId`: `getEmbeddedMessage` sets it and starts an impression, and
 * `pauseImpression` pauses that impression and clears it. In-app links are sent to `uriHandler` on
 * phones or `tabletUriHandler` on tablets.
 */
package net.quamera.business.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.AuthFailure
import com.iterable.iterableapi.IterableActionContext
import com.iterable.iterableapi.IterableActionSource
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableAuthHandler
import com.iterable.iterableapi.IterableConfig
import com.iterable.iterableapi.IterableEmbeddedManager
import com.iterable.iterableapi.IterableEmbeddedMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService
import com.iterable.iterableapi.IterableInAppHandler
import com.iterable.iterableapi.IterableInAppHandler.InAppResponse
import com.iterable.iterableapi.IterableInAppMessage
import com.iterable.iterableapi.IterableUrlHandler
import java.util.concurrent.CountDownLatch
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.lib.connection.request.utils.IterableJwtRequest
import net.quamera.business.lib.data.EmbeddedMessagesPlacement
import net.quamera.business.lib.data.business.TargetType
import net.quamera.business.lib.data.utils.IterableJwtResponse
import net.quamera.business.utils.analytics.AnalyticsUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.ExceptionUtils
import org.json.JSONObject

object IterableUtils {

    /**
     * Receives in-app link actions on phones: `booksybiz` links arrive as their host via
     * `handleDeepLink`, and allowed https links arrive as full strings via `openWebView`.
     */
    interface UriHandler {
        fun openWebView(url: String)
        fun handleDeepLink(deepLink: String?)
    }
    /**
     * Tablet counterpart of `UriHandler`; it also receives https links whose host is on the
     * excluded list, through `handleBranchDeeplink`.
     */
    interface TabletUriHandler {
        fun openWebView(url: String?)
        fun handleDeepLink(deepLink: String?)
        fun handleBranchDeeplink(uri: Uri?)
    }

    /**
     * Set to true only after a config with an Iterable API key was found and background
     * initialization was started; `registerForIterablePushAndEmail`, `setAutoDisplayPaused` and
     * `getEmbeddedManager` do nothing useful while it is false.
     */
    private var isInitialized = false

    /**
     * Contact property that holds a map from clicked button id to the click date, written by
     * `trackEmbeddedClick`.
     */
    private const val EmbeddedMessageButtonClickContactPropertyName = "embeddedMessagesButtonsClickDates"

    var uriHandler: UriHandler? = null
    @JvmField var tabletUriHandler: TabletUriHandler? = null

    /**
     * Id of the embedded message whose impression is currently running; null when no impression is
     * tracked.
     */
    var embeddedMessageId: String? = null

    /**
     * Both schemes serve as the SDK's allowed protocols and as the routing keys in the URL
     * handlers, so a scheme added in one place must be added in the other.
     */
    const val booksybiz: String = "booksybiz"
    const val https: String = "https"

    /**
     * An in-app message is shown only when its custom payload `appName` equals one of these two
     * values.
     */
    private const val AllAppsNameValue = "QuameraAll"
    private const val AppNameKey = "appName"
    private const val AppNameValue = "Business"

    @JvmStatic
    fun initialize(context: Context){
        initialize(context, false)
    }

    @JvmStatic
    fun initialize(context: Context, force: Boolean = false){
        // A forced call is reported to Crashlytics as a non-fatal and clears the flag so the SDK
        // is configured again.
        if (force){
            FirebaseCrashlytics.getInstance().recordException(Exception("Iterable initialize with force = true"))
            isInitialized = false
        }
        if (!isInitialized) {
            ExceptionUtils.runSafeWithCrashRecording {
                val isMobile = UiUtils.isMobile(context)
                // Without a config or API key nothing happens and `isInitialized` stays false, so
                // a later call can try again.
                QuameraApplication.getConfigWithoutCheck()?.iterableApiKey?.let { iterableApiKey ->
                    val config: IterableConfig? = if (isMobile) {
                        IterableConfig.Builder()
                                .setAutoPushRegistration(true)
                                .setPushIntegrationName(context.getString(R.string.iterable_push_integration_name))
                                .setInAppHandler(iterableInAppHandler)
                                .setUrlHandler(iterableUrlHandler)
                                .setEnableEmbeddedMessaging(true)
                                .setAllowedProtocols(arrayOf(https, booksybiz))
                                .setAuthHandler(object : IterableAuthHandler {
                                    // The SDK calls this whenever it needs a JWT; the call blocks
                                    // until the backend answers, and an empty string means no
                                    // token was obtained.
                                    override fun onAuthTokenRequested(): String = requestAndWaitForIterableJwtToken()
                                    override fun onTokenRegistrationSuccessful(token: String) {
                                    }

                                    override fun onAuthFailure(authFailure: AuthFailure) {
                                    }
                                })
                                .build()
                    } else {
                        // Tablet setup: its own push integration name and the tablet URL handler,
                        // with no auth handler and no embedded messaging.
                        IterableConfig.Builder()
                                .setAutoPushRegistration(true)
                                .setPushIntegrationName(context.getString(R.string.iterable_push_integration_name_tablet))
                                .setInAppHandler(iterableInAppHandler)
                                .setUrlHandler(tabletIterableUrlHandler)
                                .setAllowedProtocols(arrayOf(https, booksybiz))
                                .build()
                    }
                    IterableApi.initializeInBackground(context, iterableApiKey, config, null)
                    isInitialized = true
                }
            }
        }
    }

    // Blocks the calling thread until the backend answers the JWT request.
    internal fun requestAndWaitForIterableJwtToken(): String {
        // Stays empty when the user is logged out or the request fails, so an empty token is
        // returned in those cases.
        var iterableJwtToken = ""

        if (QuameraApplication.isLoggedIn()) {
            val latch = CountDownLatch(1)
            QuameraApplication.getRetrofit().create(IterableJwtRequest::class.java).apply {
                QuameraApplication.getConnectionHandlerAsync().addRequest(get()) { response ->
                    if (response != null && !response.hasException()) {
                        val responseData = response as IterableJwtResponse
                        iterableJwtToken = responseData.token ?: ""
                    }
                    // Counted down on every response, including failures, so that `await` returns
                    // once the request completes.
                    latch.countDown()
                }
            }
            latch.await()
        }
        return iterableJwtToken
    }

    @JvmStatic
    fun registerForIterablePushAndEmail(email: String?, skipEnabledChecking: Boolean = false) {
        // Nothing is registered before the SDK has been configured.
        if (!isInitialized) return

        // With the feature flag off, any existing registration is removed instead, unless the
        // caller asks to skip the flag check.
        if (!skipEnabledChecking && !FeatureFlags.FEATURE_ITERABLE.isEnabled()) {
            unregisterUserFromIterable()
            return
        }

        // A null email leaves the current Iterable user unchanged.
        email?.let {
            runSafeOnSdkInitialized {
                IterableApi.getInstance().apply {
                    setEmail(it)
                    updateUser(JSONObject(mapOf("locale" to AnalyticsUtils.createProperSegmentAndIterableLocale())))
                    registerForPush()
                }

            }
        }
    }

    @JvmStatic
    fun unregisterUserFromIterable() {
        runSafeOnSdkInitialized {
            IterableApi.getInstance().apply {
                // Clearing the email logs the user out in the SDK; push is disabled afterwards so
                // the device stops receiving this user's notifications.
                setEmail(null)
                updateUser(JSONObject())
                disablePush()
            }
        }
    }

    @JvmStatic
    fun setAutoDisplayPaused(paused: Boolean) {
        if (isInitialized) {
            runSafeOnSdkInitialized {
                IterableApi.getInstance().inAppManager.setAutoDisplayPaused(paused)
            }
        }
    }

    /**
     * The callback gets null at once when the placement is null or has no configured id; otherwise
     * it gets the first message for that id, or null if there is none or embedded messaging is
     * unavailable.
     */
    fun getEmbeddedMessage(embeddedMessagesPlacement: EmbeddedMessagesPlacement?, onEmbeddedMessageReceived: (IterableEmbeddedMessage?) -> Unit) {
        embeddedMessagesPlacement?.let {
            QuameraApplication.getConfig()?.embeddedMessagesPlacementIds?.get(it)?.let { placementId ->
                getEmbeddedManager { iterableEmbeddedManager: IterableEmbeddedManager? ->
                    val iterableEmbeddedMessage = iterableEmbeddedManager?.getMessages(placementId)?.firstOrNull()
                    // Stored here so that `pauseImpression` can later pause the impression that
                    // starts below.
                    embeddedMessageId = iterableEmbeddedMessage?.metadata?.messageId
                    embeddedMessageId?.let { msgId ->
                        startImpression(msgId, iterableEmbeddedMessage?.metadata?.placementId)
                    }
                    onEmbeddedMessageReceived(iterableEmbeddedMessage)
                }
            } ?: onEmbeddedMessageReceived(null)
        } ?: onEmbeddedMessageReceived(null)
    }

    fun startSession() {
        getEmbeddedManager { iterableEmbeddedManager: IterableEmbeddedManager? ->
            iterableEmbeddedManager?.embeddedSessionManager?.startSession()
        }
    }

    internal fun startImpression(messageId: String?, placementId: Long?) {
        // Without a placement id no impression is started.
        placementId?.let { id ->
            getEmbeddedManager { iterableEmbeddedManager: IterableEmbeddedManager? ->
                iterableEmbeddedManager?.embeddedSessionManager?.startImpression(messageId, id)
            }
        }
    }

    fun pauseImpression() {
        // The id is captured in the lambda before the field is cleared, so the deferred pause
        // still uses it, and a second call does nothing.
        embeddedMessageId?.let {
            getEmbeddedManager { iterableEmbeddedManager: IterableEmbeddedManager? ->
                iterableEmbeddedManager?.embeddedSessionManager?.pauseImpression(it)
            }
            embeddedMessageId = null
        }
    }

    fun endSession() {
        getEmbeddedManager { iterableEmbeddedManager: IterableEmbeddedManager? ->
            iterableEmbeddedManager?.embeddedSessionManager?.endSession()
        }
    }

    fun trackEmbeddedClick(iterableEmbeddedMessage: IterableEmbeddedMessage, clickedButtonId: String?) {
        runSafeOnSdkInitialized {
            // The stored value maps the button id to today's date, e.g.
            // {"embeddedMessagesButtonsClickDates": {"btn1": "<date>"}}; the `true` argument
            // merges it into the existing user data instead of replacing it.
            val campaignProperty = IterableUtils.EmbeddedMessageButtonClickContactPropertyName
            val changes = mapOf(
                campaignProperty to mapOf(clickedButtonId to DateFormatUtils.formatAsString(CalendarUtils.getCalendarInstance(), DateFormatUtils.FORMAT_ONLY_DATE))
            )
            if (clickedButtonId != null) IterableApi.getInstance().updateUser(JSONObject(changes), true)
            // The click is reported with the first button's id and action type.
            IterableApi.getInstance().trackEmbeddedClick(iterableEmbeddedMessage, iterableEmbeddedMessage.elements?.buttons?.firstOrNull()?.id, iterableEmbeddedMessage.elements?.buttons?.firstOrNull()?.action?.type)
        }
    }

    @JvmStatic
    fun handleTokenRefresh() {
        runSafeOnSdkInitialized {
            IterableFirebaseMessagingService.handleTokenRefresh()
        }
    }

    @JvmStatic
    fun handleMessageReceived(context: Context, message: RemoteMessage, callback: (Boolean) -> Unit) {
        runSafeOnSdkInitialized {
            // The callback runs only after the SDK is initialized; it receives whether the SDK
            // handled the message.
            callback(IterableFirebaseMessagingService.handleMessageReceived(context, message))
        }
    }

    /**
     * Gives null right away when the SDK was never configured or the embedded-messaging flag is
     * off; otherwise gives the SDK's manager once initialization is done.
     */
    private fun getEmbeddedManager(onEmbeddedManagerReceived: (IterableEmbeddedManager?) -> Unit) {
        if (isInitialized && FeatureFlags.FEATURE_ITERABLE_EMBEDDED_MESSAGING_ENABLED.isEnabled()) {
            runSafeOnSdkInitialized {
                onEmbeddedManagerReceived(IterableApi.getInstance().embeddedManager)
            }
        } else {
            onEmbeddedManagerReceived(null)
        }
    }

    val iterableInAppHandler = object : IterableInAppHandler {
        // `getString` throws when `appName` is missing, so such messages reach the catch and are
        // skipped; a payload with `appName` "QuameraAll" fails the first check, passes the second
        // and is shown.
        override fun onNewInApp(message: IterableInAppMessage): IterableInAppHandler.InAppResponse =
            try {
                when {
                    message.customPayload?.getString(AppNameKey) == AppNameValue -> InAppResponse.SHOW
                    message.customPayload?.getString(AppNameKey) ?: null == AllAppsNameValue -> InAppResponse.SHOW
                    else -> InAppResponse.SKIP
                }
            } catch (e: Exception) {
                InAppResponse.SKIP
            }
    }

    val iterableUrlHandler = IterableUrlHandler { uri: Uri, iterableActionContext: IterableActionContext ->
        Log.d("Iterable", "handleIterableURL $uri")
        // Only links from in-app messages are handled here; any other source, or an unknown
        // scheme, returns false, meaning the link was not handled.
        if (iterableActionContext.source == IterableActionSource.IN_APP) {
            when (uri.scheme) {
                booksybiz -> {
                    uriHandler?.handleDeepLink(uri.host)
                    true
                }
                https -> handleExternalUrl(uri)
                else -> false
            }
        } else {
            false
        }
    }

    val tabletIterableUrlHandler = IterableUrlHandler { uri: Uri, iterableActionContext: IterableActionContext ->
        Log.d("Iterable", "handleIterableURL $uri")
        if (iterableActionContext.source == IterableActionSource.IN_APP) {
            when (uri.scheme) {
                booksybiz -> {
                    tabletUriHandler?.handleDeepLink(uri.host)
                    true
                }
                https -> tabletHandleExternalUrl(uri)
                else -> false
            }
        } else {
            false
        }
    }

    private fun handleExternalUrl(uri: Uri): Boolean {
        // Excluded hosts return false on phones, so this handler leaves them unhandled.
        if (uri.host !in DeeplinkUtils.iterableDeeplinkExcludedHost) {
            uriHandler?.openWebView(uri.toString())
            return true
        }
        return false
    }

    private fun tabletHandleExternalUrl(uri: Uri): Boolean {
        // Unlike the phone version, excluded hosts are passed on as Branch deep links, so every
        // https link counts as handled.
        if (uri.host !in DeeplinkUtils.iterableDeeplinkExcludedHost) {
            tabletUriHandler?.openWebView(uri.toString())
        } else {
            tabletUriHandler?.handleBranchDeeplink(uri)
        }
        return true
    }

    fun getContent(message: IterableEmbeddedMessage): IterableEmbeddedMessageContent {
        val iterableEmbeddedMessageContent = IterableEmbeddedMessageContent(
                message.elements?.title,
                message.elements?.body?.takeIf { it.isNotEmpty() },
                message.elements?.buttons?.firstOrNull()?.title ?: "",
                TargetType.fromString(message.elements?.buttons?.firstOrNull()?.action?.type),
                message.elements?.buttons?.firstOrNull()?.id
        )
        // A missing title, body or button text is reported as a non-fatal with the campaign id,
        // but the content is still returned.
        if (iterableEmbeddedMessageContent.header.isNullOrEmpty() || iterableEmbeddedMessageContent.body.isNullOrEmpty() ||
                iterableEmbeddedMessageContent.buttonText.isNullOrEmpty()) {
            FirebaseCrashlytics.getInstance().log("campaignId = ${message.metadata.campaignId}")
            FirebaseCrashlytics.getInstance().recordException(Exception("Iterable embedded message contains null or empty fields"))
        }
        return iterableEmbeddedMessageContent
    }

    fun sendEvent(eventName: String, dataFields: JSONObject?) {
        runSafeOnSdkInitialized {
            IterableApi.getInstance().track(eventName, dataFields)
        }
    }

    private fun runSafeOnSdkInitialized(action: () -> Unit) {
        // The outer guard covers registering the callback; the inner one covers the action, which
        // may run later on another call stack where an exception would not reach the outer guard.
        ExceptionUtils.runSafeWithCrashRecording {
            IterableApi.onSDKInitialized {
                ExceptionUtils.runSafeWithCrashRecording {
                    action()
                }
            }
        }
    }
}
