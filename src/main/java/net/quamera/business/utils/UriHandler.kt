package net.quamera.business.utils

/**
 * Receives URLs to open in a web view and deep links to handle.
 */
interface UriHandler {
    fun openWebView(url: String)
    fun handleDeepLink(deepLink: String)
}
