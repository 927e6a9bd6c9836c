/*
 * Drives a two-tab screen of web views, store and orders, built from an ecommerce config. Start
 * saves the config and requests an auth token. Once the token arrives, it builds both tab URLs and
 * publishes them through state flows, with only the start tab visible. The view registers a
 * back-press callback for each web view. Back is sent first to the selected tab's web view, and
 * the screen finishes only when that callback returns false. Opening a store or orders path clears
 * that tab's data and publishes a fresh URL after a short delay.
 */
package net.quamera.business.mvvm.ecommerce

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quamera.business.lib.connection.response.business.ecommerce.EcommerceConfigResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.business.R

class EcommerceViewModel : BaseViewModel<EcommerceViewModel.EntryDataObject>() {

    private var authToken: String? = null
    /**
     * Set only in start, so onOpenStorePath and onOpenOrdersPath must not run before start.
     */
    private lateinit var ecommerceConfigResponse: EcommerceConfigResponse

    /**
     * Defaults to unhandled until the matching web view reports ready, so back finishes the screen
     * before then.
     */
    private var storeBackPressedCallback: () -> Boolean = { false }
    private var ordersBackPressedCallback: () -> Boolean = { false }

    val selectedTab = MutableStateFlow(Tab.STORE)
    val storeWebViewData = MutableStateFlow<WebViewData?>(null)
    val ordersWebViewData = MutableStateFlow<WebViewData?>(null)

    override fun backPressed() {
        val webViewBackPressedHandled = when (selectedTab.value) {
            Tab.STORE -> storeBackPressedCallback()
            Tab.ORDERS -> ordersBackPressedCallback()
        }

        if (webViewBackPressedHandled) {
            // no-op
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    override fun start(data: EntryDataObject) {
        ecommerceConfigResponse = data.ecommerceConfigResponse
        selectedTab.value = data.startTab

        UrlHelper
            .requestAuthTokenAndHandle(
                this,
                { authToken ->
                    this@EcommerceViewModel.authToken = authToken
                    // Example: a base plus extraStorePath [a, b] gives base/a/b; a null base
                    // becomes an empty string and yields /a/b.
                    var ecommerceStoreUrl = data.ecommerceConfigResponse.ecommerceStoreUrl.orEmpty()

                    data.extraStorePath?.forEach { path ->
                        ecommerceStoreUrl =
                            addPathToUrl(ecommerceStoreUrl, path)
                    }

                    val frontdeskStoreUrl =
                        UrlHelper.constructLinkForFrontdesk(ecommerceStoreUrl, authToken).orEmpty()
                    val ordersUrl = UrlHelper.constructLinkForFrontdesk(
                        data.ecommerceConfigResponse.ecommerceOrdersUrl,
                        authToken
                    ).orEmpty()

                    // Both tabs get data at once and the visible flag picks which web view shows,
                    // so later tab switches only copy the flag.
                    storeWebViewData.value =
                        WebViewData(
                            url = frontdeskStoreUrl,
                            visible = data.startTab == Tab.STORE
                        )
                    ordersWebViewData.value =
                        WebViewData(
                            url = ordersUrl,
                            visible = data.startTab == Tab.ORDERS
                        )
                },
                {
                    // If the token request fails, the back path runs, which finishes the screen
                    // unless the selected tab's callback claims the press.
                    backPressed()
                }
            )
    }

    fun onHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                getString(R.string.ecommerce_title),
                getString(R.string.ecommerce_hint)
            )
        )
    }

    fun onTabSelected(tab: Tab) {
        selectedTab.value = tab
        // copy leaves null data null, so tab switches before the URLs arrive change only
        // selectedTab.
        storeWebViewData.value = storeWebViewData.value?.copy(visible = tab == Tab.STORE)
        ordersWebViewData.value = ordersWebViewData.value?.copy(visible = tab == Tab.ORDERS)
    }

    fun onStoreWebViewReady(backPressCallback: () -> Boolean) {
        storeBackPressedCallback = backPressCallback
    }

    fun onOrdersWebViewReady(backPressCallback: () -> Boolean) {
        ordersBackPressedCallback = backPressCallback
    }

    fun downloadFile(url: String?, contentDisposition: String?, mimeType: String?) {
        utilsResolver.downloadWebViewFile(url, contentDisposition, mimeType)
    }

    fun onOpenStorePath(path: String?) {
        if (path != null) {
            // authToken is still null if the token callback has not run; the path is appended to
            // the configured store base, not to the current page.
            val newUrl = UrlHelper.constructLinkForFrontdesk(
                addPathToUrl(ecommerceConfigResponse.ecommerceStoreUrl.orEmpty(), path),
                authToken
            ).orEmpty()

            onTabSelected(Tab.STORE)
            // Clearing to null first makes the flow emit even if the new data equals the old,
            // since StateFlow skips equal values.
            storeWebViewData.value = null

            viewModelScope.launch {
                // Set url with delay, after the WebView data has been cleared.
                delay(100)
                storeWebViewData.value = WebViewData(
                    url = newUrl,
                    visible = true
                )
            }
        }
    }

    fun onOpenOrdersPath() {
        onTabSelected(Tab.ORDERS)
        ordersWebViewData.value = null

        viewModelScope.launch {
            // Set url with delay, after the WebView data has been cleared.
            delay(100)
            ordersWebViewData.value = WebViewData(
                url = UrlHelper.constructLinkForFrontdesk(
                    ecommerceConfigResponse.ecommerceOrdersUrl,
                    authToken,
                ).orEmpty(),
                visible = true
            )
        }
    }

    fun onOpenExternalUrl(url: String?) {
        if (url != null) {
            utilsResolver.openUrlInExternalBrowser(url)
        }
    }

    /**
     * Adds exactly one slash unless the base already ends with one; a leading slash in path is not
     * trimmed. Example: shop plus cart gives shop/cart, and shop/ plus cart gives shop/cart.
     */
    private fun addPathToUrl(currentUrl: String, path: String): String {
        return if (currentUrl.endsWith("/")) {
            "$currentUrl$path"
        } else {
            "$currentUrl/$path"
        }
    }

    /**
     * extraStorePath segments are appended in list order; startTab sets the tab that is first
     * selected and visible.
     */
    class EntryDataObject(
        val ecommerceConfigResponse: EcommerceConfigResponse,
        val extraStorePath: List<String>? = null,
        val startTab: Tab = Tab.STORE
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ECOMMERCE)

    class ExitDataObject : BaseExitDataObject()

    enum class Tab {
        STORE, ORDERS
    }

    data class WebViewData(val url: String, val visible: Boolean)
}
