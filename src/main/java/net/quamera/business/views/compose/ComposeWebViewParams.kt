/*
 * Bundles what a Compose-hosted WebView needs: the URL to load, optional page and navigation
 * hooks, and a factory that builds the JavaScript bridge.
 */
package net.quamera.business.views.compose

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import net.quamera.business.tablet.webviewinterface.QuameraWebViewInterface
import net.quamera.common.base.utils.QuameraHandler

/**
 * Every hook defaults to null, so callers set only the ones they use.
 */
data class ComposeWebViewParams(
    val url: String,
    val onWebViewReady: ((getJavaScriptResults: () -> Boolean) -> Unit)? = null,
    val customOnPageFinished: (() -> Unit)? = null,
    val customShouldOverrideUrlLoading: ((webView: WebView, request: WebResourceRequest) -> Boolean)? = null,
    val quameraWebViewInterfaceSupplier: ((webView: WebView, handler: QuameraHandler, javaScriptResults: MutableState<Boolean>) -> QuameraWebViewInterface)? = null,
)
