/*
 * Turns each URL it receives into a web view entry for that URL and asks the navigator model to
 * open it.
 */
package net.quamera.business.mvvm

import net.quamera.business.activities.webview.WebViewActivity

internal class BeBackWithDataUrlAction(
    private val model: LoggedInUserNavigatorViewModel
) : (String) -> Unit {
    override fun invoke(url: String) {
        model.navigateTo(WebViewActivity.EntryDataObject.createForUrl(url))
    }
}
