/*
 * Starts installing the reader's pending software update through the Terminal singleton; this
 * method itself posts no result back to the web view.
 */
package net.quamera.business.tablet.webviewinterface.stripe.updating

import com.stripe.stripeterminal.Terminal

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class StripeReaderUpdateStartMethod : WebViewInterfaceMethod<Unit, Unit>() {
    override fun process(inputData: Unit?) {
        Terminal.getInstance().installAvailableUpdate()
    }
}
