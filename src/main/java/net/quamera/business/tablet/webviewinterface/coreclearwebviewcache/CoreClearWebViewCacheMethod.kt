/*
 * Clears the web view cache on request and then shows a long confirmation toast, unless the method
 * was built with showToast set to false.
 */
package net.quamera.business.tablet.webviewinterface.coreclearwebviewcache

import android.widget.Toast
import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class CoreClearWebViewCacheMethod(private val showToast: Boolean = true) : WebViewInterfaceMethod<Unit, Unit>() {

    override fun process(inputData: Unit?) {
        clearWebViewCache()
        if (showToast) {
            Toast.makeText(activity, "WebView cache cleared", Toast.LENGTH_LONG).show();
        }
    }
}
