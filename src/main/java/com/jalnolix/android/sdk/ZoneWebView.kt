package com.jalnolix.android.sdk

import android.net.Uri
import android.webkit.WebView

/**
 * Shows the program's zones in a WebView, passing [data] as query parameters.
 */
class ZoneWebView internal constructor(
    private val webView: WebView,
    private val zoneUrl: (String) -> Uri.Builder,
    private val data: Map<String, String>,
) {
    fun load(zoneName: String) {
        val uri = zoneUrl(zoneName)
        data.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(uri.build().toString())
    }
}
