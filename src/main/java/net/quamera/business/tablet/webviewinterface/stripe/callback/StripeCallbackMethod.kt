/*
 * Registers with stripeHelper, if present, a callback that posts each event's extra params to the
 * web view under the event's name text.
 */
package net.quamera.business.tablet.webviewinterface.stripe.callback

import java.io.Serializable
import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class StripeCallbackMethod : WebViewInterfaceMethod<Unit, Serializable>() {
    override fun process(inputData: Unit?) {
        stripeHelper?.setStripeCallback {
            postResultToWebView(outputData = it.extraParams, stripeCallbackName = it.name.toString())
        }
    }
}
