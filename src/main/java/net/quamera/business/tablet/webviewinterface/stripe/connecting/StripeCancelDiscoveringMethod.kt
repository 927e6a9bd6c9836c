/*
 * Stops a running reader discovery through the helper; it posts no result and does nothing without
 * a helper.
 */
package net.quamera.business.tablet.webviewinterface.stripe.connecting

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class StripeCancelDiscoveringMethod : WebViewInterfaceMethod<Unit, Unit>() {

    override fun process(inputData: Unit?) {
        stripeHelper?.let { stripeHelper ->
            stripeHelper.cancelDiscoveryReaders()
        }
    }
}
