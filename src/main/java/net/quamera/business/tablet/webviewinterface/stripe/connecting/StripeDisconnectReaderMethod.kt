/*
 * Disconnects the current reader and posts an empty result whether no reader was connected, the
 * disconnect worked or it failed.
 */
package net.quamera.business.tablet.webviewinterface.stripe.connecting

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException
import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class StripeDisconnectReaderMethod : WebViewInterfaceMethod<Unit, Unit>() {

    override fun process(inputData: Unit?) {
        // isInitialized is checked first because getInstance needs an initialised terminal; when
        // no reader is connected, the method answers at once.
        if (!Terminal.isInitialized() || Terminal.getInstance().connectedReader == null) {
            postResultToWebView(Unit)
            return
        }

        // If a reader is connected but there is no helper, no result is posted.
        stripeHelper?.let { stripeHelper ->
            stripeHelper.disconnectReader(object : Callback {
                override fun onSuccess() {
                    postResultToWebView(Unit)
                }

                override fun onFailure(e: TerminalException) {
                    postResultToWebView(Unit)
                }
            })
        }
    }
}
