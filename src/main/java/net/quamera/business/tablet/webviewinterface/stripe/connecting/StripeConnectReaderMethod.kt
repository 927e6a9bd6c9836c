/*
 * Connects to an M2 reader chosen by serial number at a given location once the terminal is
 * initialised, and posts that serial number back to the web view on success.
 */
package net.quamera.business.tablet.webviewinterface.stripe.connecting

import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException
import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class StripeConnectReaderMethod :
    WebViewInterfaceMethod<StripeConnectReaderInputData, StripeConnectReaderOutputData>() {

    override fun process(inputData: StripeConnectReaderInputData?) {
        stripeHelper?.let { stripeHelper ->
            stripeHelper.initStripeTerminal {
                // A missing serial number or location means no attempt is made and the web view
                // gets no reply.
                if (inputData?.serialNumber != null && inputData.locationId != null) {
                    stripeHelper.tryConnectToM2Reader(
                        inputData.serialNumber,
                        inputData.locationId,
                        10,
                        object : Callback {
                            override fun onSuccess() {
                                // Replies only while the helper's flag is set, then clears it, so
                                // a later success posts nothing unless the flag is set again.
                                if (stripeHelper.isAfterConnectionReader) {
                                    postResultToWebView(
                                        StripeConnectReaderOutputData(
                                            inputData.serialNumber
                                        )
                                    )
                                    stripeHelper.isAfterConnectionReader = false
                                }
                            }

                            // A failure posts nothing, so the web view gets no answer.
                            override fun onFailure(e: TerminalException) {
                            }
                        })
                }
            }
        }
    }
}
