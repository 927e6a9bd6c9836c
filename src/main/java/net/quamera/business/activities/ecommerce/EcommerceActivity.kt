/*
 * Shows an e-commerce screen with a header, two fixed tabs and a box in which a store web view and
 * an orders web view are stacked, all driven by state flows from EcommerceViewModel. Each web view
 * is composed only after the view model has published its data, and the one with a non-empty URL
 * that is marked visible is raised above the other by zIndex. Pages call named interface methods
 * whose JSON payloads become small data classes; their path or URL, and any download, is handed to
 * the view model. Apart from returning the hosting Activity, the callbacks given to
 * QuameraWebViewInterface do nothing or return null.
 */
package net.quamera.business.activities.ecommerce

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.zIndex
import androidx.core.util.Consumer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.gson.annotations.SerializedName
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.ecommerce.EcommerceViewModel
import net.quamera.business.tablet.utils.WebViewCallbacks
import net.quamera.business.tablet.webviewinterface.QuameraWebViewInterface
import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.views.compose.ComposeWebView
import net.quamera.business.views.compose.ComposeWebViewParams
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.tabs.FixedTabs
import net.quamera.common.ui.tabs.FixedTabsParams
import net.quamera.common.ui.tabs.TabParams
import net.quamera.common.ui.tabs.TabsParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.conditional
import org.json.JSONObject

class EcommerceActivity : BaseComposeViewModelActivity<EcommerceViewModel>() {
    @Composable
    override fun MainContent(@PreviewParameter(EcommercePreviewProvider::class) viewModelSupplier: @Composable () -> EcommerceViewModel) {
        // Delegates to the base class; the PreviewParameter annotation lets previews supply the
        // view model through EcommercePreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: EcommerceViewModel) {
        // Each of these three states is collected with lifecycle awareness, so a new value
        // recomposes this content.
        val selectedTab by viewModel.selectedTab.collectAsStateWithLifecycle()
        val storeWebViewData by viewModel.storeWebViewData.collectAsStateWithLifecycle()
        val ordersWebViewData by viewModel.ordersWebViewData.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(),
        ) {
            HeaderSmall(
                params = HeaderSmallParams.createSimple(
                    leftIcon = ClickableItem.Show(::backPressed),
                    title = stringResource(id = R.string.ecommerce_title),
                    rightIcon = ClickableItem.Show(viewModel::onHintClicked),
                ),
            )
            // Tab clicks only notify the view model; the highlighted tab follows selectedTab once
            // the view model changes it. STORE maps to index 0 and any other tab to 1, which
            // matches the order of the list.
            FixedTabs(
                params = FixedTabsParams(
                    tabs = listOf(
                        TabParams(
                            title = stringResource(id = R.string.ecommerce_title),
                            onClick = { viewModel.onTabSelected(EcommerceViewModel.Tab.STORE) },
                        ),
                        TabParams(
                            title = stringResource(id = R.string.ecommerce_my_orders),
                            onClick = { viewModel.onTabSelected(EcommerceViewModel.Tab.ORDERS) },
                        ),
                    ),
                    selectedTabIndex = if (selectedTab == EcommerceViewModel.Tab.STORE) 0 else 1,
                    color = TabsParams.Color.BLACK,
                ),
            )
            // weight(1f) gives the box the height left under the header and tabs; both web views
            // fill it, so zIndex alone decides which one is seen.
            Box(
                modifier = Modifier
                    .weight(1f),
            ) {
                // Both web views stay in composition while their data is non-null, so switching
                // tabs changes only their z order, not which view exists.
                WebView(storeWebViewData, viewModel, viewModel::onStoreWebViewReady)
                WebView(ordersWebViewData, viewModel, viewModel::onOrdersWebViewReady)
            }
        }
    }

    /**
     * Builds one web view from the view model's data and wires the page's downloads and interface
     * calls back to the view model. The same builder serves both tabs; only the data and the ready
     * callback differ.
     */
    @Composable
    private fun WebView(data: EcommerceViewModel.WebViewData?, viewModel: EcommerceViewModel, onWebViewReady: (() -> Boolean) -> Unit) {
        // Null data composes nothing, so the view model decides when each page is created.
        if (data != null) {
            ComposeWebView(
                params = ComposeWebViewParams(
                    url = data.url,
                    onWebViewReady = { onWebViewReady(it) },
                    quameraWebViewInterfaceSupplier = { webView, _, _ ->
                        webView.setDownloadListener { url, _, contentDisposition, mimetype, _ ->
                            viewModel.downloadFile(url, contentDisposition, mimetype)
                        }
                        QuameraWebViewInterface(
                            webViewCallbacks = object : WebViewCallbacks {
                                override fun getActivity(): Activity {
                                    // Throws ClassCastException if the web view's context is not
                                    // an Activity.
                                    return webView.context as Activity
                                }

                                // Deeplink, Branch and resume callbacks are not registered
                                // anywhere; adding and removing them has no effect.
                                override fun addDeeplinkCallback(callback: Consumer<String>) {
                                }

                                override fun removeDeeplinkCallback(callback: Consumer<String>?) {
                                }

                                override fun addBranchCallback(callback: Consumer<JSONObject>) {
                                }

                                override fun removeBranchCallback(callback: Consumer<JSONObject>?) {
                                }

                                override fun addOnResumeCallback(callback: Runnable) {

                                }

                                override fun removeOnResumeCallback(callback: Runnable?) {
                                }

                                // The Nothing? return type means this can only ever return null.
                                override fun getStripeHelper(): Nothing? = null

                                // Activity results are never delivered to the page because these
                                // callbacks are not kept.
                                override fun addOnActivityResultCallback(callback: Consumer<Triple<Int, Int, Intent?>>) = Unit

                                override fun removeOnActivityResultCallback(callback: Consumer<Triple<Int, Int, Intent?>>?) = Unit
                            },
                            resultCallback = object : QuameraWebViewInterface.ResultCallback {
                                // Results posted by the page, and its requests to close, open
                                // settings or clear the cache, are ignored.
                                override fun postResult(resultString: String, delayed: Int?) {
                                }

                                override fun closeWebView() {
                                }

                                override fun goToAppSettings() {
                                }

                                override fun clearWebViewCache() {
                                }
                            },
                            customInterfaceMethods = mapOf(
                                ECOMMERCE_STORE_OPEN_URL to OpenPathWebInterfaceMethodSupplier {
                                    // The path can be null when the page sends the payload without
                                    // a "path" key.
                                    viewModel.onOpenStorePath(it.path)
                                },
                                ECOMMERCE_ORDERS_OPEN_URL to OpenPathWebInterfaceMethodSupplier {
                                    // The payload is ignored; only the fact that the page made the
                                    // call matters.
                                    viewModel.onOpenOrdersPath()
                                },
                                ECOMMERCE_STORE_OPEN_EXTERNAL_URL to OpenExternalUrlWebInterfaceMethodSupplier {
                                    // The URL can be null when the payload has no "url" key.
                                    viewModel.onOpenExternalUrl(it.url)
                                },
                            ),
                        )
                    },
                ),
                modifier = Modifier
                    .fillMaxSize()
                    .conditional(
                        condition = data.url.isNotEmpty() && data.visible,
                        ifTrue = Modifier.zIndex(1f),
                        ifFalse = Modifier.zIndex(0f),
                    ),
            )
        }
    }

    /**
     * Gson fills path from the JSON key "path"; a missing key leaves the default null.
     */
    private data class EcommerceOpenPathData(
        @SerializedName("path") val path: String? = null,
    )

    /**
     * Implements a function type, so each call of invoke creates a fresh WebViewInterfaceMethod
     * wrapping the same onInvoke.
     */
    private class OpenPathWebInterfaceMethodSupplier(private val onInvoke: (EcommerceOpenPathData) -> Unit) :
        () -> WebViewInterfaceMethod<EcommerceOpenPathData?, Unit> {
        override fun invoke() = object : WebViewInterfaceMethod<EcommerceOpenPathData?, Unit>() {
            override fun process(inputData: EcommerceOpenPathData?) {
                // A null payload skips onInvoke entirely, so the view model never receives a
                // missing object.
                inputData?.let(onInvoke)
            }
        }
    }

    /**
     * Gson fills url from the JSON key "url"; a missing key leaves it null.
     */
    private data class EcommerceOpenExternalUrlData(
        @SerializedName("url") val url: String? = null,
    )

    private class OpenExternalUrlWebInterfaceMethodSupplier(private val onInvoke: (EcommerceOpenExternalUrlData) -> Unit) :
        () -> WebViewInterfaceMethod<EcommerceOpenExternalUrlData?, Unit> {
        override fun invoke() = object : WebViewInterfaceMethod<EcommerceOpenExternalUrlData?, Unit>() {
            override fun process(inputData: EcommerceOpenExternalUrlData?) {
                // As for paths, a null payload never reaches the view model.
                inputData?.let(onInvoke)
            }
        }
    }

    /**
     * These strings are the keys under which the page calls the custom methods, so they must match
     * the names used by the loaded pages.
     */
    private companion object {
        const val ECOMMERCE_STORE_OPEN_URL = "ecommerce.store.openUrl"
        const val ECOMMERCE_ORDERS_OPEN_URL = "ecommerce.orders.openUrl"
        const val ECOMMERCE_STORE_OPEN_EXTERNAL_URL = "ecommerce.store.openExternalUrl"
    }
}
