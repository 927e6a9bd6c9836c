/*
 * Cancels payment collection through stripeHelper and replies Unit to the web view from its
 * callback; a null helper means no reply.
 */
package net.quamera.business.tablet.webviewinterface.stripe.transaction

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class StripeCancelCollectPaymentMethod : WebViewInterfaceMethod<Unit, Unit>() {
    override fun process(inputData: Unit?) {
        stripeHelper?.cancelCollectPayment {
            postResultToWebView(Unit)
        }
    }
}
