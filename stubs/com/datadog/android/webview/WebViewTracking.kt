// Stand-in for Datadog's WebView tracking (not served by the registry). Pages' RUM events would go to
// Datadog's intake, which can't be reached, so enabling keeps which hosts each WebView links to RUM.
package com.datadog.android.webview

import android.webkit.WebView
import java.util.WeakHashMap

object WebViewTracking {
    private val trackedHosts = WeakHashMap<WebView, List<String>>()

    @JvmStatic
    fun enable(webView: WebView, allowedHosts: List<String>) {
        synchronized(trackedHosts) { trackedHosts[webView] = allowedHosts.toList() }
    }
}
