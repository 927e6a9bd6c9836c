/*
 * Fetches the business's ecommerce config and opens either a store or an orders screen, through
 * one entry point for a view model and one for an activity that share the same flow. When the
 * request succeeds, the FEATURE_ECOMMERCE_TABS flag picks the route. With the flag on, the whole
 * response goes to a native tabbed screen. With it off, an auth token is requested and a web view
 * URL is built. On either route nothing opens if the entry object comes back null.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.ecommerce.EcommerceConfigRequest
import net.quamera.business.lib.connection.response.business.ecommerce.EcommerceConfigResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.ecommerce.EcommerceViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags

object EcommerceUtils {

    /**
     * This is the view-model variant. The request is keyed by the business id from cacheResolver,
     * and navigation is started only from the success callback.
     */
    fun requestEcommerceUrlWithAuthTokenAndOpen(
        viewModel: BaseViewModel<*>,
        inventoryScreenToOpen: InventoryScreenToOpen,
        deepLinkParams: List<String>? = null,
        cacheResolver: CacheResolver,
        externalToolsResolver: ExternalToolsResolver
    ) {
        viewModel.let { vm ->
            vm.resolve(
                request = vm.getRequestEndpoint(EcommerceConfigRequest::class.java).get(cacheResolver.getBusinessId()),
                onSuccess = { response: EcommerceConfigResponse ->
                    if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE_TABS)) {
                        // This is null when the response reports that not all URLs are available,
                        // and then no screen opens.
                        getEcommerceEntryDataObject(response, inventoryScreenToOpen, deepLinkParams)?.let { entryDataObject ->
                            viewModel.navigateTo(entryDataObject)
                        }
                    } else {
                        // A null ecommerceUrl ends the flow here, before any token is requested,
                        // even for ORDERS, whose web URL does not come from the config.
                        response.ecommerceUrl?.let { ecommerceUrl ->
                            UrlHelper.requestAuthTokenAndHandle(viewModel, onTokenObtained = { authToken: String ->
                                getWebViewEntryDataObject(ecommerceUrl, authToken, inventoryScreenToOpen, deepLinkParams)?.let { entryDataObject ->
                                    viewModel.navigateTo(entryDataObject)
                                }
                            })
                        }
                    }
                },
            )
        }
    }

    /**
     * This is the same flow as the view-model variant, but it goes through the activity's resolve
     * and navigateTo.
     */
    fun requestEcommerceUrlWithAuthTokenAndOpen(
        activity: BaseActivity,
        inventoryScreenToOpen: InventoryScreenToOpen,
        deepLinkParams: List<String>? = null,
        cacheResolver: CacheResolver,
        externalToolsResolver: ExternalToolsResolver
    ) {
        activity.let { at ->
            at.resolve(
                requestCall = at.getRequestEndpoint(EcommerceConfigRequest::class.java).get(cacheResolver.getBusinessId()),
                callback = { response: EcommerceConfigResponse ->
                    if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE_TABS)) {
                        getEcommerceEntryDataObject(response, inventoryScreenToOpen, deepLinkParams)?.let { entryDataObject ->
                            activity.navigateTo(entryDataObject)
                        }
                    } else {
                        response.ecommerceUrl?.let { ecommerceUrl ->
                            UrlHelper.requestAuthTokenAndHandle(activity, onTokenObtained = { authToken: String ->
                                getWebViewEntryDataObject(ecommerceUrl, authToken, inventoryScreenToOpen, deepLinkParams)?.let { entryDataObject ->
                                    activity.navigateTo(entryDataObject)
                                }
                            })
                        }
                    }
                }
            )
        }
    }

    /**
     * Starts on the STORE tab for ECOMMERCE and on the ORDERS tab otherwise, and passes the deep
     * link params through as the extra store path. It returns null unless areAllUrlsAvailable
     * holds for the response.
     */
    private fun getEcommerceEntryDataObject(
        response: EcommerceConfigResponse,
        inventoryScreenToOpen: InventoryScreenToOpen,
        deepLinkParams: List<String>? = null
    ): EcommerceViewModel.EntryDataObject? =
        EcommerceViewModel.EntryDataObject(
            ecommerceConfigResponse = response,
            extraStorePath = deepLinkParams,
            startTab = if (inventoryScreenToOpen == InventoryScreenToOpen.ECOMMERCE) EcommerceViewModel.Tab.STORE else EcommerceViewModel.Tab.ORDERS
        ).takeIf { response.areAllUrlsAvailable() }

    /**
     * Only the ECOMMERCE case uses the config URL and the deep link params. ORDERS ignores both
     * and uses the orders URL from UrlHelper.
     */
    private fun getWebViewEntryDataObject(
        ecommerceUrl: String,
        authToken: String,
        inventoryScreenToOpen: InventoryScreenToOpen,
        deepLinkParams: List<String>? = null
    ): WebViewActivity.EntryDataObject? {
        val urlAddress = if (inventoryScreenToOpen == InventoryScreenToOpen.ECOMMERCE) {
            // A slash is added only where one is missing, so base with [a, b] gives base/a/b and
            // base/ with [a] gives base/a. A null or empty list leaves the URL unchanged.
            var url = ecommerceUrl
            // Append each deep link param as a path segment
            deepLinkParams?.forEach { param ->
                if (!url.endsWith("/")) {
                    url += "/"
                }
                url += param
            }
            UrlHelper.constructLinkForFrontdesk(
                url = url,
                authToken = authToken
            )
        } else {
            UrlHelper.constructLinkForFrontdesk(
                url = UrlHelper.getInventoryOrdersUrl(),
                authToken = authToken
            )
        }
        // constructLinkForFrontdesk can yield null, and then this returns null and the caller
        // skips navigation.
        return urlAddress?.let { WebViewActivity.EntryDataObject.createForUrl(it) }
    }

    enum class InventoryScreenToOpen {
        ECOMMERCE,
        ORDERS
    }
}
