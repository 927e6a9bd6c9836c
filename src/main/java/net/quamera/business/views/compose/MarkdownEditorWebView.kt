/*
 * Shows a rich-text editor page in a Compose WebView and connects it to Kotlin code. The interface
 * factory builds a QuameraWebViewInterface whose host callbacks mostly do nothing and whose
 * results run as JavaScript in the WebView. Its custom methods handle the editor's ready and
 * edited messages, reading text, placeholder and the change callback from the latest params.
 */
package net.quamera.business.views.compose

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.core.util.Consumer
import net.quamera.business.tablet.utils.WebViewCallbacks
import net.quamera.business.tablet.webviewinterface.QuameraWebViewInterface
import net.quamera.business.tablet.webviewinterface.coreclearwebviewcache.CoreClearWebViewCacheMethod
import net.quamera.business.tablet.webviewinterface.richtext.RichTextEditedMethod
import net.quamera.business.tablet.webviewinterface.richtext.RichTextReadyMethod
import net.quamera.business.utils.UrlHelper
import org.json.JSONObject

@Composable
fun MarkdownEditorWebView(
    params: MarkdownEditorWebViewParams,
    modifier: Modifier = Modifier,
) {
    // Keeps currentParams pointed at the newest params across recompositions, so lambdas that
    // outlive a composition still read the current text, placeholder and onValueChanged.
    val currentParams by rememberUpdatedState(params)
    ComposeWebView(
        ComposeWebViewParams(
            url = UrlHelper.getRichTextEditorUrl(params.webToolsUrl),
            customOnPageFinished = {},
            quameraWebViewInterfaceSupplier = { webView, handler, webViewLoaded ->

                QuameraWebViewInterface(
                    webViewCallbacks = object : WebViewCallbacks {
                        override fun getStripeHelper(): Nothing? = null

                        override fun getActivity(): Activity {
                            // This cast throws ClassCastException unless the WebView was created
                            // with an Activity context.
                            return webView.context as Activity
                        }

                        // Branch, deeplink, activity-result and resume registrations are no-ops,
                        // so the editor never gets those events.
                        override fun addBranchCallback(callback: Consumer<JSONObject>) = Unit
                        override fun removeBranchCallback(callback: Consumer<JSONObject>?) = Unit
                        override fun addDeeplinkCallback(callback: Consumer<String>) = Unit
                        override fun removeDeeplinkCallback(callback: Consumer<String>?) = Unit
                        override fun addOnActivityResultCallback(callback: Consumer<Triple<Int, Int, Intent?>>) = Unit
                        override fun removeOnActivityResultCallback(callback: Consumer<Triple<Int, Int, Intent?>>?) = Unit
                        override fun addOnResumeCallback(callback: Runnable) = Unit
                        override fun removeOnResumeCallback(callback: Runnable?) = Unit
                    },
                    resultCallback = object : QuameraWebViewInterface.ResultCallback {

                        override fun postResult(resultString: String, delayed: Int?) {
                            // A null delay posts evaluateJavascript to the WebView's queue to run
                            // on the UI thread; otherwise the handler schedules it after the given
                            // delay.
                            if (delayed == null) {
                                webView.post { webView.evaluateJavascript(resultString, null) }
                            } else {
                                handler.postDelayedAction(delay = delayed) {
                                    webView.evaluateJavascript(resultString, null)
                                }
                            }
                        }

                        override fun clearWebViewCache() {
                            // Both steps run in one posted block so the reload always follows the
                            // clear; true also drops disk-cached files.
                            webView.post {
                                webView.clearCache(true)
                                webView.reload()
                            }
                        }

                        // Opening settings and closing the WebView are ignored here.
                        override fun goToAppSettings() = Unit

                        override fun closeWebView() = Unit
                    },
                    customInterfaceMethods = mapOf(
                        "core.clearWebViewCache" to {
                            CoreClearWebViewCacheMethod()
                        },
                        RICH_TEXT_READY to {
                            // These entries are lambdas, so currentParams is read when a method
                            // object is built, not when this map is created.
                            RichTextReadyMethod(
                                entryText = currentParams.text,
                                placeholder = currentParams.placeholder,
                            )
                        },
                        RICH_TEXT_EDITED to {
                            // Each edit first sets the shared loaded state to true, then passes
                            // the edited value to the caller.
                            RichTextEditedMethod(
                                onTextChanged = {
                                    webViewLoaded.value = true
                                    currentParams.onValueChanged(it)
                                }
                            )
                        }
                    ),
                    customSelfCallableMethods = emptyMap(),
                )
            }
        ),
        modifier
    )
}

/**
 * Message names that key customInterfaceMethods for the editor's ready and edited calls.
 */
private const val RICH_TEXT_READY = "richText.ready"
private const val RICH_TEXT_EDITED = "richText.edited"
