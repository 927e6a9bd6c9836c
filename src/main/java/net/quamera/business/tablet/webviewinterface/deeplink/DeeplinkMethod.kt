/*
 * Relays deep links to the web view from two sources, Branch payloads and a general deeplink
 * callback. A Branch link is kept in deepLinkToOpen until the web-view-started callback fires,
 * then posted once and cleared, so it arrives whichever callback comes first. Results are posted
 * with removeCallback = false because one process call may post many times.
 */
package net.quamera.business.tablet.webviewinterface.deeplink

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import org.json.JSONObject

/**
 * [WebViewInterfaceMethod] which passes received deep links to the web view,
 * holding a Branch deep link back until the web view has started.
 */
class DeeplinkMethod : WebViewInterfaceMethod<Unit, DeeplinkOutputData>() {

        private var deepLinkToOpen: String? = null
        private var webViewStarted: Boolean = false

        override fun process(inputData: Unit?) {
            setBranchCallback { data: JSONObject ->
                deepLinkToOpen = data.optString(MOBILE_DEEPLINK).takeIf { it.isNotEmpty() }
                if (deepLinkToOpen != null && webViewStarted) {
                    openDeepLink()
                }
            }
            setWebViewStartedCallback {
                webViewStarted = true
                if (deepLinkToOpen != null) {
                    openDeepLink()
                }
            }
            setDeeplinkCallback {
                postResultToWebView(DeeplinkOutputData(it), removeCallback = false)
            }
        }

    /**
     * Clearing after the post keeps a later started or Branch callback from sending the same link
     * twice.
     */
    private fun openDeepLink() {
        deepLinkToOpen?.let {
            postResultToWebView(DeeplinkOutputData(it), removeCallback = false)
        }
        deepLinkToOpen = null
    }

    companion object {
        private const val MOBILE_DEEPLINK = "mobile_deeplink"
    }
}
