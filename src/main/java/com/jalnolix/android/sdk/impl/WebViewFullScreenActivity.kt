package com.jalnolix.android.sdk.impl

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import com.jalnolix.android.sdk.Jalnolix
import com.jalnolix.android.sdk.impl.app.App
import com.jalnolix.mobile.sdk.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Full-screen web view for the zone named in the launching intent's extras, with back navigation
 * through its page history.
 */
internal class WebViewFullScreenActivity : Activity() {
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.com_jalnolix_activity_webview)

        // Extras are required: launching without them throws here.
        val extras = intent.extras!!
        val jalnolixZoneName = extras.getString("jalnolix_zone_name") ?: ""
        // Every extra is passed to the web view as a string, so any extra whose value is not a
        // string gives null and the !! below throws.
        val dataBundle = extras.keySet()
            .mapNotNull { key -> key to extras.getString(key) }
            .associate { it.first!! to it.second!! }

        webView = findViewById(R.id.webview)
        webView?.let {
            GlobalScope.launch {
                // The load runs back on the main thread, where WebView calls must be made.
                runOnUiThread {
                    (App.getJalnolix() as Jalnolix).webView(webView!!, data = dataBundle)
                        .load(jalnolixZoneName)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back first steps through page history and closes the activity only when none remains.
        if (webView.let { it != null && it.canGoBack() }) {
            webView?.goBack()
        } else {
            finish()
        }
    }
}
