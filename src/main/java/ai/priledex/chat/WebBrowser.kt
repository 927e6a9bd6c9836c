/*
 * Navigation event carrying a URL to open in a web browser.
 */
package ai.priledex.chat

internal data class WebBrowser(val url: String) : NavigationEvent()
