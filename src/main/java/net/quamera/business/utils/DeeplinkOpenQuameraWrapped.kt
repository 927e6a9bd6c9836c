/*
 * Deeplink callback that turns a token into a Wrapped URL through UrlHelper and opens it in the
 * web view screen.
 */
package net.quamera.business.utils

import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver

internal class DeeplinkOpenQuameraWrapped(
    val cacheResolver: CacheResolver,
    val viewModel: BaseViewModel<*>,
) : Function1<String, Unit> {
    override fun invoke(tokenForQuameraWrapped: String) {
        // When UrlHelper cannot build a link it yields null, and this returns without navigating.
        val urlForQuameraWrapped = UrlHelper.constructLinkForQuameraWrapped(
            cacheResolver,
            tokenForQuameraWrapped,
        ) ?: return
        viewModel.navigateTo(
            WebViewActivity.EntryDataObject.createForUrl(
                url = urlForQuameraWrapped,
            )
        )
    }
}
