/*
 * Shows a web page in a full-screen sheet and wires the page to the view model. When
 * ComposeWebView builds its web view, the supplier installs a chrome client for permission and
 * file-chooser requests and a download listener, then returns a QuameraWebViewInterface. That
 * interface's map routes four named page calls to the view model. The "consent.ready" call also
 * sets the loaded flag that ComposeWebView passes in. Most host callbacks get empty bodies, so
 * these routes are the only ways the page reaches the view model.
 */
package net.quamera.business.activities.consents

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.core.util.Consumer
import com.google.gson.annotations.SerializedName
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.consents.WebViewConsentViewModel
import net.quamera.business.tablet.utils.WebViewCallbacks
import net.quamera.business.tablet.webviewinterface.QuameraWebViewInterface
import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.views.compose.ComposeWebView
import net.quamera.business.views.compose.ComposeWebViewParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import org.json.JSONObject

class WebViewConsentActivity : BaseComposeViewModelActivity<WebViewConsentViewModel>() {


    @Composable
    override fun MainContent(
        @PreviewParameter(provider = WebViewConsentPreviewProvider::class)
        viewModelSupplier: @Composable () -> WebViewConsentViewModel
    ) {
        // Only delegates to the base class; the annotation lets Compose preview tooling supply a
        // view model from WebViewConsentPreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: WebViewConsentViewModel) {
        Sheet(SheetHeaderParams(SheetHeaderParams.Type.Empty)) {
            ComposeWebView(
                ComposeWebViewParams(
                    url = viewModel.url,
                    onWebViewReady = { wv -> viewModel.onWebViewReady(wv) },
                    quameraWebViewInterfaceSupplier = { webView, _, loaded ->
                        webView.webChromeClient = object : WebChromeClient() {
                            // The view model decides on the request; WebView leaves it pending
                            // until grant or deny is called on it.
                            override fun onPermissionRequest(request: PermissionRequest) {
                                viewModel.onPermissionRequest(request)
                            }

                            override fun onShowFileChooser(
                                webView: WebView?,
                                filePathCallback: ValueCallback<Array<Uri>>?,
                                fileChooserParams: FileChooserParams?
                            ): Boolean {
                                // Returning true tells WebView the file path callback will be
                                // answered; returning false means the chooser is not handled.
                                return viewModel.onShowFileChooser(filePathCallback)
                            }
                        }

                        webView.setDownloadListener { url, _, contentDisposition, mimetype, _ ->
                            viewModel.downloadFile(
                                url,
                                contentDisposition,
                                mimetype
                            )
                        }

                        // Add interface
                        QuameraWebViewInterface(
                            object : WebViewCallbacks {
                                override fun getStripeHelper(): Nothing? = null
                                // Assumes the web view was created with an Activity context; any
                                // other context makes this cast throw.
                                override fun getActivity() = webView.context as Activity
                                // Registrations for resume, deeplink, Branch and activity-result
                                // events are ignored, so interface methods that rely on them get
                                // no events here.
                                override fun addOnResumeCallback(callback: Runnable) {}
                                override fun addDeeplinkCallback(callback: Consumer<String>) {}
                                override fun addBranchCallback(callback: Consumer<JSONObject>) {}
                                override fun addOnActivityResultCallback(callback: Consumer<Triple<Int, Int, Intent?>>) {}
                                override fun removeOnResumeCallback(callback: Runnable?) {}
                                override fun removeDeeplinkCallback(callback: Consumer<String>?) {}
                                override fun removeBranchCallback(callback: Consumer<JSONObject>?) {}
                                override fun removeOnActivityResultCallback(callback: Consumer<Triple<Int, Int, Intent?>>?) {}
                            },
                            object : QuameraWebViewInterface.ResultCallback {
                                // Results posted back to the page are dropped, and the page's
                                // requests to close, clear the cache or open app settings have no
                                // effect here.
                                override fun postResult(resultString: String, delayed: Int?) {}
                                override fun closeWebView() {}
                                override fun clearWebViewCache() {}
                                override fun goToAppSettings() {}
                            },
                            mapOf(
                                CONSENT_DONE to UnitWebInterfaceMethodSupplier {
                                    // Done and cancel both end in the same view model call.
                                    viewModel.onConsentClosed()
                                },
                                CONSENT_CANCEL to UnitWebInterfaceMethodSupplier {
                                    viewModel.onConsentClosed()
                                },
                                CONSENT_READY to UnitWebInterfaceMethodSupplier {
                                    // The loaded flag is set before the view model is told the
                                    // page is ready.
                                    loaded.value = true
                                    viewModel.onConsentReady()
                                },
                                CONSENT_REDIRECT to RedirectWebInterfaceMethodSupplier {
                                    viewModel.handleDeeplinkRedirect(it)
                                }
                            )
                        )
                    }
                ),
                Modifier.fillMaxSize()
            )
        }
    }

    /**
     * Keys of the method map; a page call only reaches the view model if its name matches one of
     * these strings.
     */
    companion object {
        private const val CONSENT_DONE = "consent.done"
        private const val CONSENT_CANCEL = "consent.cancel"
        private const val CONSENT_READY = "consent.ready"
        private const val CONSENT_REDIRECT = "consent.redirect"
    }

    /**
     * Implements the function type the map expects. Each invoke builds a fresh method object that
     * runs the same callback.
     */
    private class UnitWebInterfaceMethodSupplier(private val onInvoke: () -> Unit) :
        () -> WebViewInterfaceMethod<Unit, Unit> {

        override fun invoke(): WebViewInterfaceMethod<Unit, Unit> {
            return object : WebViewInterfaceMethod<Unit, Unit>() {
                /**
                 * Any input the page sends is ignored.
                 */
                override fun process(inputData: Unit?) = onInvoke.invoke()
            }
        }
    }

    /**
     * Like UnitWebInterfaceMethodSupplier, but the methods it builds read a link from the page's
     * input and pass it on.
     */
    private class RedirectWebInterfaceMethodSupplier(
        private val onInvoke: (String) -> Unit
    ) : () -> WebViewInterfaceMethod<RedirectInputData, Unit> {
        override fun invoke(): WebViewInterfaceMethod<RedirectInputData, Unit> {
            return object : WebViewInterfaceMethod<RedirectInputData, Unit>() {
                override fun process(inputData: RedirectInputData?) {
                    // Example: input {"link":"abc"} calls onInvoke("abc"). A null input or a
                    // missing or null link calls nothing.
                    inputData?.deeplink?.let { onInvoke.invoke(it) }
                }
            }
        }
    }

    /**
     * Gson fills deeplink from the JSON key "link", and it stays null when that key is absent.
     */
    private data class RedirectInputData(
        @SerializedName("link") val deeplink: String? = null
    )
}
