/*
 * Bridges JavaScript in a WebView to native handlers. The page calls postMessage with a JSON
 * message whose name selects a handler factory. A fresh handler is built, bound to this interface
 * and given the payload parsed into its declared input type. Handlers answer through
 * postResultToWebView, which wraps their JSON in a script that fires a DOM CustomEvent and passes
 * it to ResultCallback. A second group of self-callable handlers is started once during
 * construction, and host callbacks registered through addWebViewStartedCallback run whenever
 * webViewReady is called.
 */
package net.quamera.business.tablet.webviewinterface

import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.ParameterizedType
import net.quamera.business.tablet.utils.WebViewCallbacks
import net.quamera.business.tablet.webviewinterface.analytics.AnalyticsDispatchMethod
import net.quamera.business.tablet.webviewinterface.auth.AuthLoginMethod
import net.quamera.business.tablet.webviewinterface.auth.AuthLogoutMethod
import net.quamera.business.tablet.webviewinterface.bluetooth.CheckBluetoothStateMethod
import net.quamera.business.tablet.webviewinterface.bluetooth.SwitchBluetoothStateMethod
import net.quamera.business.tablet.webviewinterface.close.CloseMethod
import net.quamera.business.tablet.webviewinterface.contactslist.ContactsListMethod
import net.quamera.business.tablet.webviewinterface.contactssettingspermission.ContactsSettingsPermissionMethod
import net.quamera.business.tablet.webviewinterface.coreclearwebviewcache.CoreClearWebViewCacheMethod
import net.quamera.business.tablet.webviewinterface.coreehlo.CoreEhloMethod
import net.quamera.business.tablet.webviewinterface.deeplink.DeeplinkMethod
import net.quamera.business.tablet.webviewinterface.devtest.DevTestMethod
import net.quamera.business.tablet.webviewinterface.digitalflyersshare.DigitalFlyersShareMethod
import net.quamera.business.tablet.webviewinterface.download.DownloadMethod
import net.quamera.business.tablet.webviewinterface.location.LocationEnabledMethod
import net.quamera.business.tablet.webviewinterface.oauthfb.OauthFbMethod
import net.quamera.business.tablet.webviewinterface.permissions.BluetoothPermissionMethod
import net.quamera.business.tablet.webviewinterface.permissions.LocationPermissionMethod
import net.quamera.business.tablet.webviewinterface.push.PushOpenMethod
import net.quamera.business.tablet.webviewinterface.push.PushTokenMethod
import net.quamera.business.tablet.webviewinterface.referralcode.ReferralCodeMethod
import net.quamera.business.tablet.webviewinterface.resume.ResumeMethod
import net.quamera.business.tablet.webviewinterface.share.ShareMethod
import net.quamera.business.tablet.webviewinterface.stripe.callback.StripeCallbackMethod
import net.quamera.business.tablet.webviewinterface.stripe.connecting.StripeAvailableReadersListMethod
import net.quamera.business.tablet.webviewinterface.stripe.connecting.StripeCancelDiscoveringMethod
import net.quamera.business.tablet.webviewinterface.stripe.connecting.StripeConnectReaderMethod
import net.quamera.business.tablet.webviewinterface.stripe.connecting.StripeDisconnectReaderMethod
import net.quamera.business.tablet.webviewinterface.stripe.connecting.StripeTokenMethod
import net.quamera.business.tablet.webviewinterface.stripe.transaction.StripeCancelCollectPaymentMethod
import net.quamera.business.tablet.webviewinterface.stripe.transaction.TransactionProcessMethod
import net.quamera.business.tablet.webviewinterface.stripe.updating.StripeReaderUpdateStartMethod
import net.quamera.business.tablet.webviewinterface.subscription.buy.SubscriptionBuyMethod
import net.quamera.business.tablet.webviewinterface.subscription.owned.SubscriptionOwnedMethod
import net.quamera.business.tablet.webviewinterface.subscription.plans.SubscriptionPlansMethod
import net.quamera.common.base.utils.StringUtils

class QuameraWebViewInterface @JvmOverloads constructor(
    val webViewCallbacks: WebViewCallbacks,
    private val resultCallback: ResultCallback,
    customInterfaceMethods: Map<String, () -> WebViewInterfaceMethod<*, *>>? = null,
    customSelfCallableMethods: Map<String, () -> WebViewInterfaceMethod<*, *>>? = null
) {

    companion object {
        /**
         * Tag for the Log.d traces of every message in and out.
         */
        private val TAG = QuameraWebViewInterface::class.simpleName
        const val NAME = "QuameraWebViewInterface"

        /**
         * %s is replaced by the Gson JSON of the result, which is also a valid JavaScript object
         * literal. For example, a result serialized as {"ok":true} produces:
         * document.dispatchEvent(new CustomEvent('QuameraWebViewMessage', { detail: {"ok":true}
         * }));
         */
        private const val WEB_VIEW_RESULT_COMMAND = "document.dispatchEvent(new CustomEvent('QuameraWebViewMessage', { detail: %s }));"

        /**
         * Each of these strings is matched exactly against the name field of a page message, as a
         * key in interfaceMethods or selfCallableMethods.
         */
        private const val DEV_TEST_MESSAGE = "dev.test"
        private const val CORE_EHLO_MESSAGE = "core.ehlo"
        const val CLEAR_CACHE_MESSAGE = "core.clearWebViewCache"
        private const val CLOSE_MESSAGE = "close"
        private const val CONTACTS_MESSAGE = "contacts.list"
        private const val CONTACTS_PERMISSION_MESSAGE = "contacts.settings.permissions"
        private const val DOWNLOAD_MESSAGE = "download"
        private const val DIGITAL_FLYERS_SHARE_MESSAGE = "digitalFlyers.share"
        private const val OAUTH_FB_MESSAGE = "oauth.fb"
        private const val SUBSCRIPTION_PLANS_MESSAGE = "subscription.plans"
        private const val SUBSCRIPTION_BUY_ANDROID_MESSAGE = "subscription.buy.android"
        private const val SUBSCRIPTION_OWNED_ANDROID_MESSAGE = "subscription.owned.android"
        private const val SHARE_MESSAGE = "share"
        private const val ANALYTICS_DISPATCH_MESSAGE = "analytics.dispatch"
        private const val PUSH_TOKEN_MESSAGE = "push.token"
        private const val PUSH_OPEN_MESSAGE = "push.open"
        private const val AUTH_LOGIN_MESSAGE = "auth.login"
        private const val AUTH_LOGOUT_MESSAGE = "auth.logout"
        private const val REFERRAL_CODE_MESSAGE = "referral.code"
        private const val DEEPLINK_MESSAGE = "deeplink"
        private const val RESUME_MESSAGE = "resume"

        private const val BLUETOOTH_PERMISSIONS = "bluetooth.permissions"
        private const val LOCATION_PERMISSIONS = "location.permissions"

        private const val LOCATION_ENABLED = "location.enabled"

        private const val BLUETOOTH_ENABLED = "bluetooth.enabled"
        private const val BLUETOOTH_SWITCH_STATE = "bluetooth.toggle"

        private const val STRIPE_TOKEN = "bcr.connectionToken"
        /**
         * Used only as the key of StripeCallbackMethod in selfCallableMethods, so it reaches that
         * handler through bindWithInterface. A page message with this name finds no entry in
         * interfaceMethods.
         */
        private const val STRIPE_CALLBACK = "Stripe Callback - this name will be overridden"
        private const val STRIPE_UPDATE_START = "bcr.update.start"
        private const val STRIPE_READERS_LIST = "bcr.readers.discover.start"
        private const val STRIPE_READER_CANCEL_DISCOVERING = "bcr.readers.discover.cancel"
        private const val STRIPE_READER_DISCONNECT = "bcr.readers.disconnect"
        private const val STRIPE_CONNECT_READER = "bcr.readers.connect"

        private const val STRIPE_TRANSACTION_START = "bcr.transaction.start"

        private const val OPEN_LOCATION_SETTINGS = "settings.quamera.open"

        private const val STRIPE_CANCEL_COLLECT_PAYMENT = "bcr.transaction.cancelCollectPaymentMethod"
    }

    /**
     * Implemented by the host that owns the WebView. postResult receives the complete script
     * string, and delayed is forwarded unchanged from postResultToWebView, so its meaning is left
     * to the implementation.
     */
    interface ResultCallback {
        fun postResult(resultString: String, delayed: Int?)
        fun clearWebViewCache()
        fun goToAppSettings()
        fun closeWebView()
    }

    /**
     * Values are factories rather than instances, so every incoming message gets a new handler
     * object and no handler state carries over from one message to the next.
     */
    private val interfaceMethods: Map<String, () -> WebViewInterfaceMethod<*, *>> =
        customInterfaceMethods ?: mapOf(
            DEV_TEST_MESSAGE to { DevTestMethod() },
            CORE_EHLO_MESSAGE to { CoreEhloMethod() },
            CLEAR_CACHE_MESSAGE to { CoreClearWebViewCacheMethod() },
            CONTACTS_MESSAGE to { ContactsListMethod() },
            CONTACTS_PERMISSION_MESSAGE to { ContactsSettingsPermissionMethod() },
            DOWNLOAD_MESSAGE to { DownloadMethod() },
            DIGITAL_FLYERS_SHARE_MESSAGE to { DigitalFlyersShareMethod() },
            OAUTH_FB_MESSAGE to { OauthFbMethod() },
            SUBSCRIPTION_PLANS_MESSAGE to { SubscriptionPlansMethod() },
            SUBSCRIPTION_BUY_ANDROID_MESSAGE to { SubscriptionBuyMethod() },
            SUBSCRIPTION_OWNED_ANDROID_MESSAGE to { SubscriptionOwnedMethod() },
            SHARE_MESSAGE to { ShareMethod() },
            PUSH_TOKEN_MESSAGE to { PushTokenMethod() },
            AUTH_LOGIN_MESSAGE to { AuthLoginMethod() },
            AUTH_LOGOUT_MESSAGE to { AuthLogoutMethod() },
            ANALYTICS_DISPATCH_MESSAGE to { AnalyticsDispatchMethod() },
            BLUETOOTH_ENABLED to { CheckBluetoothStateMethod() },
            BLUETOOTH_SWITCH_STATE to { SwitchBluetoothStateMethod() },
            STRIPE_TOKEN to { StripeTokenMethod() },
            BLUETOOTH_PERMISSIONS to { BluetoothPermissionMethod() },
            LOCATION_ENABLED to { LocationEnabledMethod() },
            STRIPE_CONNECT_READER to { StripeConnectReaderMethod() },
            LOCATION_PERMISSIONS to { LocationPermissionMethod() },
            STRIPE_READERS_LIST to { StripeAvailableReadersListMethod() },
            STRIPE_READER_DISCONNECT to { StripeDisconnectReaderMethod() },
            STRIPE_TRANSACTION_START to { TransactionProcessMethod() },
            STRIPE_READER_CANCEL_DISCOVERING to { StripeCancelDiscoveringMethod() },
            OPEN_LOCATION_SETTINGS to { ContactsSettingsPermissionMethod() },
            STRIPE_CANCEL_COLLECT_PAYMENT to { StripeCancelCollectPaymentMethod() },
            STRIPE_UPDATE_START to { StripeReaderUpdateStartMethod() },
            CLOSE_MESSAGE to { CloseMethod() },
        )

    /**
     * Handlers here are not reachable from postMessage. Each one is created and run exactly once,
     * by the init block below.
     */
    private val selfCallableMethods: Map<String, () -> WebViewInterfaceMethod<*, *>> =
        customSelfCallableMethods ?: mapOf(
            RESUME_MESSAGE to { ResumeMethod() },
            REFERRAL_CODE_MESSAGE to { ReferralCodeMethod() },
            DEEPLINK_MESSAGE to { DeeplinkMethod() },
            PUSH_OPEN_MESSAGE to { PushOpenMethod() },
            STRIPE_CALLBACK to { StripeCallbackMethod() },
        )

    /**
     * One Gson instance both parses incoming messages and payloads and serializes outgoing
     * results.
     */
    private val gson = Gson()

    /**
     * mutableSetOf keeps insertion order. Adding the same lambda instance twice stores it once,
     * and lambdas are compared by identity, so removal needs the exact instance that was added.
     */
    private val webViewStartedCallbacks = mutableSetOf<() -> Unit>()

    // Self-callable methods are bound and started right away, without a message from the page
    init {
        // This block sits after the gson and webViewStartedCallbacks declarations, so a handler
        // that posts a result or registers a started callback from inside process(null) sees those
        // fields already initialized. Handlers run in the map's declaration order.
        selfCallableMethods.forEach {
            it.value().apply {
                bindWithInterface(it.key, this@QuameraWebViewInterface)
                // Null stands for no payload, because no message from the page exists yet.
                process(null)
            }
        }
    }

    /**
     * Exposed to page JavaScript by the annotation. WebView invokes such methods on its own
     * background bridge thread, not the main thread, so handlers start there too.
     */
    @JavascriptInterface
    fun postMessage(json: String) {
        Log.d(TAG, "Message from JavaScript: $json")
        val message = gson.fromJson(json, MessageFromWebView::class.java)

        val name = message.name
        // A message without a name is only logged. A non-null name with no entry in
        // interfaceMethods does nothing at all, because the ?. chain yields null and apply is
        // skipped.
        if (name != null) {
            try {
                @Suppress("UNCHECKED_CAST")
                (interfaceMethods[name]?.invoke() as WebViewInterfaceMethod<Any?, *>?)?.apply {
                    bindWithInterface(name, this@QuameraWebViewInterface)
                    // The payload is parsed into the method's first generic type argument
                    process(
                        gson.fromJson(message.data as JsonElement?, (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>)
                    )
                }
            } catch (exception: Exception) {
                // Any exception from creating, binding, parsing or processing is only printed. The
                // page receives no result for that message.
                exception.printStackTrace()
            }
        } else {
            Log.d(TAG, "Haven't found matching method")
        }
    }

    /**
     * For a result serialized as {"ok":true}, this builds the dispatchEvent script around that
     * JSON and hands it, with delayed, to the host.
     */
    fun postResultToWebView(resultObject: Any, delayed: Int? = null) {
        val resultString = StringUtils.formatSafe(WEB_VIEW_RESULT_COMMAND, gson.toJson(resultObject))
        Log.d(TAG, "Message to JavaScript: $resultString")
        resultCallback.postResult(resultString, delayed)
    }

    /**
     * This method and the similar ones below let bound handlers reach host actions through this
     * interface, since resultCallback is private.
     */
    fun clearWebViewCache() {
        resultCallback.clearWebViewCache()
    }

    fun goToAppSettings() {
        resultCallback.goToAppSettings()
    }

    /**
     * Runs every registered callback, in insertion order, on each call. Callbacks are not cleared
     * afterwards, so a second call runs them all again.
     */
    fun webViewReady() {
        webViewStartedCallbacks.forEach { it() }
    }

    fun closeWebView() {
        resultCallback.closeWebView()
    }

    /**
     * Registration has no effect until webViewReady is next called. Keep the lambda reference if
     * it must later be removed.
     */
    fun addWebViewStartedCallback(webViewStartedCallback: () -> Unit) {
        webViewStartedCallbacks.add(webViewStartedCallback)
    }

    /**
     * Accepts null so callers can pass an optional reference. Removing null or an unregistered
     * lambda leaves the set unchanged.
     */
    fun removeWebViewStartedCallback(webViewStartedCallback: (() -> Unit)?) {
        webViewStartedCallbacks.remove(webViewStartedCallback)
    }
}
