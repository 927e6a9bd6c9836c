/*
 * Gives each subscription web-view method one shared Google subscription helper, built from the
 * web-view callbacks.
 */
package net.quamera.business.tablet.webviewinterface.subscription

import net.quamera.business.tablet.TabletWebViewActivity
import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.utils.subscription.GoogleSubscriptionHelper

abstract class SubscriptionBaseMethod<InputData, OutputData : Any>: WebViewInterfaceMethod<InputData, OutputData>() {

    protected val googleSubscriptionHelper: GoogleSubscriptionHelper by lazy {
        // Lazy delays this cast until first use; it throws if the callbacks are not a
        // TabletWebViewActivity.
        GoogleSubscriptionHelper(webViewCallbacks as TabletWebViewActivity)
    }
}
