/*
 * Builds the web view consent URL from the received token, the fixed consent's code and the
 * model's cache, then navigates there.
 */
package net.quamera.business.mvvm

import net.quamera.business.lib.data.business.consents.Consent
import net.quamera.business.mvvm.consents.WebViewConsentViewModel
import net.quamera.business.utils.ConsentUtils

internal class NavigateToConsentTokenAction(
    private val consentToShow: Consent,
    private val model: LoggedInUserNavigatorViewModel
) : (String) -> Unit {
    override fun invoke(token: String) {
        // When ConsentUtils returns null, the call ends silently with no navigation and no
        // fallback.
        ConsentUtils.getWebViewConsentUrl(token, consentToShow.consentCode, model.cacheResolver)?.let {
            model.navigateTo(WebViewConsentViewModel.EntryDataObject(it))
        }
    }
}
