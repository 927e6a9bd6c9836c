/*
 * Hosts a JavaScript rich-text editor page inside a Compose layout through a WebView, exchanging
 * text with the page over a named JavaScript bridge. The factory builds the WebView hidden. Only
 * when it is created from an Activity context does it enable scripting, register the bridge and
 * load the editor URL. The page pulls the initial text and placeholder through the ready method
 * and pushes edits through the edited method, which also flags the editor as loaded. That state
 * change causes a recomposition whose update block reveals the WebView after a delay and notifies
 * the caller.
 */
package net.quamera.business.views

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import net.quamera.business.R
import net.quamera.business.tablet.utils.WebViewCallbacks
import net.quamera.business.tablet.webviewinterface.QuameraWebViewInterface
import net.quamera.business.tablet.webviewinterface.coreclearwebviewcache.CoreClearWebViewCacheMethod
import net.quamera.business.tablet.webviewinterface.richtext.RichTextEditedMethod
import net.quamera.business.tablet.webviewinterface.richtext.RichTextReadyMethod
import net.quamera.common.base.utils.QuameraHandler
import net.quamera.business.utils.UrlHelper
import org.json.JSONObject

/**
 * These are the method names the page uses when calling the bridge; the map below pairs each one
 * with a factory for its handler.
 */
private const val RICH_TEXT_EDITED = "richText.edited"
private const val RICH_TEXT_READY = "richText.ready"

@Composable
fun MarkdownEditorWebView(params: MarkdownEditorWebViewParams, modifier: Modifier = Modifier) {
    // This is Compose state, so setting it from the edited callback schedules a recomposition and
    // a rerun of update.
    var webViewLoaded by remember { mutableStateOf(false) }
    // It is remembered so the same handler serves delayed script results and the delayed reveal
    // across recompositions.
    val handler = remember { QuameraHandler() }
    // The factory runs once, but its bridge lambdas read currentParams, so they see the latest
    // text, placeholder and callbacks rather than those from the first composition.
    val currentParams by rememberUpdatedState(params)

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundPrimary))
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // The view stays hidden until update reveals it after the first edit report.
                visibility = View.GONE

                // With any other context, the WebView gets no bridge and no URL. Nothing then sets
                // webViewLoaded, so it is never shown.
                if (context is Activity) {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    overScrollMode = View.OVER_SCROLL_NEVER
                    // Software rendering applies while the view is hidden; update switches it to
                    // hardware when the view is shown.
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                    addJavascriptInterface(
                        QuameraWebViewInterface(
                            object : WebViewCallbacks {
                                // The smart cast holds because this object is only built inside
                                // the Activity check.
                                override fun getActivity(): Activity = context

                                override fun addBranchCallback(callback: Consumer<JSONObject>) {

                                }

                                override fun addDeeplinkCallback(callback: Consumer<String>) {

                                }

                                override fun addOnActivityResultCallback(callback: Consumer<Triple<Int?, Int?, Intent?>>) {

                                }

                                override fun addOnResumeCallback(callback: Runnable) {

                                }

                                override fun getStripeHelper(): Nothing? = null

                                override fun removeBranchCallback(consumer: Consumer<JSONObject>?) {

                                }

                                override fun removeDeeplinkCallback(consumer: Consumer<String>?) {

                                }

                                override fun removeOnActivityResultCallback(consumer: Consumer<Triple<Int?, Int?, Intent?>>?) {

                                }

                                override fun removeOnResumeCallback(runnable: Runnable?) {

                                }
                            },
                            object : QuameraWebViewInterface.ResultCallback {
                                override fun closeWebView() {}

                                // A null delay runs the script on the view's next message-loop
                                // pass through post. Otherwise the remembered handler delays it by
                                // the given amount.
                                override fun postResult(resultString: String, integer: Int?) {
                                    if (integer == null) {
                                        post {
                                            evaluateJavascript(resultString, null)
                                        }
                                    } else {
                                        handler.postDelayedAction(integer) {
                                            evaluateJavascript(resultString, null)
                                        }
                                    }
                                }

                                // Clearing the cache and reloading are posted so both run on the
                                // view's own queue, in that order.
                                override fun clearWebViewCache() {
                                    post {
                                        clearCache(true)
                                        reload()
                                    }
                                }

                                override fun goToAppSettings() {}
                            },
                            mapOf(
                                "core.clearWebViewCache" to { CoreClearWebViewCacheMethod() },
                                RICH_TEXT_READY to {
                                    // Because this is built inside the lambda, it reads the text
                                    // and placeholder current at the time it is created.
                                    RichTextReadyMethod(
                                        currentParams.text,
                                        currentParams.placeholder
                                    )
                                },
                                RICH_TEXT_EDITED to {
                                    // Every edit report marks the editor loaded before forwarding
                                    // the new text, so the first report also triggers the reveal.
                                    RichTextEditedMethod {
                                        webViewLoaded = true
                                        currentParams.onValueChanged(it)
                                    }
                                },
                            ),
                            emptyMap()
                        ),
                        "QuameraWebViewInterface"
                    )

                    // The URL loads only after the bridge is added, so the page can reach
                    // QuameraWebViewInterface from its first script.
                    loadUrl(UrlHelper.getRichTextEditorUrl())
                }
            }
        },
        modifier = modifier,
        update = { webView ->
            if (webViewLoaded && webView.visibility != View.VISIBLE) {
                // This runs only while the editor is loaded and not yet visible. Once this action
                // sets VISIBLE, later updates skip it.
                handler.postDelayedAction {
                    // The view switches back to hardware rendering at the same moment it becomes
                    // visible.
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    webView.visibility = View.VISIBLE
                    // params here is the value the update lambda captured from the latest
                    // composition.
                    params.onEditorReady()
                }
            }
        },
    )
}
