/*
 * Shows a web page inside Compose and keeps the WebView hidden behind a loader until a shared
 * loaded flag turns true. The factory builds the WebView once and starts loading the URL. The flag
 * is set by the page-finished callback or by whatever receives it through the JavaScript interface
 * supplier. The update block reads the flag, so a change reruns it, and it then reveals the page
 * and hands a back handler to onWebViewReady.
 */
package net.quamera.business.views.compose

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.utils.UiUtils
import net.quamera.common.base.utils.QuameraHandler
import net.quamera.common.ui.Loader

@Composable
fun ComposeWebView(
    params: ComposeWebViewParams,
    modifier: Modifier = Modifier
) {
    // This flag is shared with the WebViewClient and the JavaScript interface supplier, and it is
    // the only condition the update block waits on.
    val webViewLoaded = remember { mutableStateOf(false) }
    // Starts true and is cleared once, in the update block, when the WebView is first made
    // visible.
    val showLoader = remember { mutableStateOf(true) }

    val handler = remember { QuameraHandler() }

    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = { context ->
                try {
                    @SuppressLint("SetJavaScriptEnabled")
                    WebView(context).apply {
                        setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.backgroundPrimary
                            )
                        )
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // The WebView stays hidden while the loader shows, until the update block
                        // sees the loaded flag.
                        visibility = View.GONE
                        // With any other context the view is returned unconfigured and no URL is
                        // loaded, so nothing here sets the loaded flag and the loader stays.
                        if (context is Activity) {
                            settings.apply {
                                javaScriptEnabled = true
                                domStorageEnabled = true
                                allowFileAccess = true
                                allowContentAccess = true
                            }
                            overScrollMode = View.OVER_SCROLL_NEVER
                            // Software rendering is used while loading, and the update block
                            // switches to a hardware layer once the page is shown.
                            setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                            webViewClient = object : WebViewClient() {
                                override fun onPageFinished(view: WebView?, url: String?) {
                                    // The flag is set here only when customOnPageFinished is null
                                    // or returns null; otherwise revealing the page depends on
                                    // something else setting webViewLoaded.
                                    params.customOnPageFinished?.invoke() ?: run {
                                        webViewLoaded.value = true
                                    }
                                }

                                override fun shouldOverrideUrlLoading(
                                    view: WebView?,
                                    request: WebResourceRequest?,
                                ): Boolean {
                                    // The custom decision is used only when view, request and the
                                    // callback's result are all non-null; otherwise the default
                                    // WebViewClient behaviour applies.
                                    return view?.let { curView ->
                                        request?.let { curRequest ->
                                            params.customShouldOverrideUrlLoading?.invoke(
                                                curView, curRequest
                                            )
                                        }
                                    } ?: super.shouldOverrideUrlLoading(view, request)
                                }
                            }
                            // The supplier receives this WebView, the handler and the loaded flag,
                            // and its result is exposed to page scripts as
                            // QuameraWebViewInterface.
                            params.quameraWebViewInterfaceSupplier?.let {
                                addJavascriptInterface(
                                    it.invoke(this@apply, handler, webViewLoaded), "QuameraWebViewInterface"
                                )
                            }
                            loadUrl(params.url)
                            Log.d("WebView", "Loading URL: ${params.url}")
                        }
                    }
                } catch (e: Exception) {
                    // A failure while building shows a toast and returns a plain View, which the
                    // update block's WebView check skips, so the loader remains.
                    UiUtils.showErrorToast(context, R.string.boost_client_claim_images_error)
                    View(context)
                }
            },
            update = { webView ->
                if (webView is WebView && webViewLoaded.value && webView.visibility != View.VISIBLE) {
                    // The visibility check above makes this block run only once after loading,
                    // replacing the software layer used during loading.
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    webView.visibility = View.VISIBLE
                    showLoader.value = false
                    // Back handler: navigates back in the web history and reports whether it did
                    params.onWebViewReady?.invoke { webView.canGoBack().also { canGoBack -> if (canGoBack) webView.goBack() } }
                }
            }
        )
        if (showLoader.value) {
            Loader(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 24.dp)
                    .size(50.dp),
            )
        }
    }
}
