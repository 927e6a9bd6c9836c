/*
 * Delivers a referral code from the Branch callback's data to the web view, but only once the web
 * view has started. Whichever of the two callbacks fires second sends the code.
 * handleReferralCodeDeeplink then clears it, so the same code is not posted twice.
 */
package net.quamera.business.tablet.webviewinterface.referralcode

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class ReferralCodeMethod : WebViewInterfaceMethod<Unit, ReferralDeeplinkOutputData>() {

    companion object {
        private const val REFERRAL_CODE = "referral_code"
    }

    private var referralCode: String? = null
    private var webViewStarted = false

    override fun process(inputData: Unit?) {
        setBranchCallback {
            // optString gives an empty string for a missing key; takeIf turns that into null, so
            // it never triggers a post.
            referralCode = it.optString(REFERRAL_CODE).takeIf { refCode -> refCode.isNotEmpty() }
            if (referralCode != null && webViewStarted) {
                handleReferralCodeDeeplink()
            }
        }
        setWebViewStartedCallback {
            webViewStarted = true
            if (referralCode != null) {
                handleReferralCodeDeeplink()
            }
        }
    }

    private fun handleReferralCodeDeeplink() {
        referralCode?.let {
            postResultToWebView(ReferralDeeplinkOutputData(it), removeCallback = false)
        }
        referralCode = null
    }
}
