/*
 * Token callback that builds a front desk link from the stored url and the received key, then
 * opens it in the web view; a null link opens nothing.
 */
package net.quamera.business.mvvm.profile

import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.utils.UrlHelper

private class OnStoreClickTokenCallback(
    private val url: String,
    private val model: ProfileRedesignViewModel
) : (String) -> Unit {
    override fun invoke(tokenKey: String) {
        val frontdeskUrl = UrlHelper.constructLinkForFrontdesk(url, tokenKey)
        frontdeskUrl?.let { link ->
            model.navigateTo(WebViewActivity.EntryDataObject.createForUrl(link))
        }
    }
}
