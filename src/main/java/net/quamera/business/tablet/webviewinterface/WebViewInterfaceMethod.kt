/*
 * Base class for an operation called from the WebView that takes input of type T and answers with
 * output of type S. bindWithInterface must run before process or any helper, because it fills the
 * lateinit name, interface, callbacks and activity fields. Subclasses register listeners through
 * the set methods, which both remember each callback and add it to the host. postResultToWebView
 * then normally unregisters them all and sends a MessageToWebView named after the binding.
 */
package net.quamera.business.tablet.webviewinterface

import android.app.Activity
import android.content.Intent

import androidx.core.util.Consumer

import kotlin.Triple
import kotlin.Unit

import net.quamera.business.tablet.utils.WebViewCallbacks
import net.quamera.business.tablet.webviewinterface.stripe.utils.TabletStripeHelper

import org.json.JSONObject

abstract class WebViewInterfaceMethod<T, S : Any> {
    private lateinit var webViewInterface: QuameraWebViewInterface
    /**
     * The helper is read through the interface on every access, not cached, so each access gets
     * whatever the host returns at that moment, which may be null.
     */
    protected val stripeHelper: TabletStripeHelper?
        get() = webViewInterface.webViewCallbacks.getStripeHelper()

    protected lateinit var name: String
    protected lateinit var activity: Activity

    /**
     * Each field holds the last callback of its kind passed to a set method, and that callback is
     * the one removed when a result is posted.
     */
    private var onResumeCallback: Runnable? = null
    private var onActivityResultCallback: Consumer<Triple<Int, Int, Intent?>>? = null
    private var branchCallback: Consumer<JSONObject>? = null
    private var webViewStartedCallback: (() -> Unit)? = null
    private var deeplinkCallback: Consumer<String>? = null
    protected lateinit var webViewCallbacks: WebViewCallbacks

    /**
     * Self-callable methods are started with null input.
     */
    abstract fun process(inputData: T?)

    /**
     * Call this first, because reading any lateinit field before it is set throws
     * UninitializedPropertyAccessException.
     */
    fun bindWithInterface(name: String, webViewInterface: QuameraWebViewInterface) {
        this.name = name
        this.webViewInterface = webViewInterface
        webViewCallbacks = webViewInterface.webViewCallbacks
        activity = webViewCallbacks.getActivity()
    }

    protected fun setOnResumeCallback(onResumeCallback: Runnable) {
        this.onResumeCallback = onResumeCallback
        webViewInterface.webViewCallbacks.addOnResumeCallback(onResumeCallback)
    }

    protected fun setOnActivityResultCallback(onActivityResultCallback: Consumer<Triple<Int, Int, Intent?>>) {
        this.onActivityResultCallback = onActivityResultCallback
        webViewInterface.webViewCallbacks.addOnActivityResultCallback(onActivityResultCallback)
    }

    protected fun setBranchCallback(branchCallback: Consumer<JSONObject>) {
        this.branchCallback = branchCallback
        webViewInterface.webViewCallbacks.addBranchCallback(branchCallback)
    }

    /**
     * Unlike the other set methods, this one registers on the interface itself rather than on
     * webViewCallbacks, and removal below mirrors that.
     */
    protected fun setWebViewStartedCallback(webViewStartedCallback: () -> Unit) {
        this.webViewStartedCallback = webViewStartedCallback
        webViewInterface.addWebViewStartedCallback(webViewStartedCallback)
    }

    protected fun setDeeplinkCallback(deeplinkCallback: Consumer<String>) {
        this.deeplinkCallback = deeplinkCallback
        webViewInterface.webViewCallbacks.addDeeplinkCallback(deeplinkCallback)
    }

    /**
     * If removeCallback is false, callbacks stay registered so later events can post more
     * results. stripeCallbackName replaces the bound name in the message. delay is in milliseconds.
     */
    protected fun postResultToWebView(
        outputData: S,
        delay: Long? = null,
        removeCallback: Boolean = true,
        stripeCallbackName: String? = null
    ) {
        //When we post result to webView we clear all registered callbacks
        if (removeCallback) {
            // Any callback kind that was never set is still null here and is passed as null to the
            // remove methods.
            webViewInterface.webViewCallbacks.removeOnResumeCallback(onResumeCallback)
            webViewInterface.webViewCallbacks.removeOnActivityResultCallback(
                onActivityResultCallback
            )
            webViewInterface.webViewCallbacks.removeBranchCallback(branchCallback)
            webViewInterface.removeWebViewStartedCallback(webViewStartedCallback)
            webViewInterface.webViewCallbacks.removeDeeplinkCallback(deeplinkCallback)
        }

        // For example, with stripeCallbackName null and delay 500, the message carries the bound
        // name and the delay is passed as the Int 500; a null delay stays null.
        webViewInterface.postResultToWebView(
            MessageToWebView(name = stripeCallbackName ?: name, data = outputData),
            delay?.toInt()
        )
    }

    /**
     * These helpers only forward to the bound interface, so they also need bindWithInterface to
     * have run.
     */
    protected fun clearWebViewCache() {
        webViewInterface.clearWebViewCache()
    }

    protected fun goToAppSettings() {
        webViewInterface.goToAppSettings()
    }

    protected fun webViewStarted() {
        webViewInterface.webViewReady()
    }

    protected fun closeWebView() {
        webViewInterface.closeWebView()
    }
}
