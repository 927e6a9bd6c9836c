/*
 * Chains two steps of connecting a reader. When the outer callback succeeds, the given reader is
 * connected through the view model's utilsResolver. A successful connection with a client secret
 * then starts retrieving the payment intent and polling the transaction status. A failure at
 * either step sends the TerminalException to cancelCollectPaymentMethod.
 */
package net.quamera.business.mvvm.pos

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import net.quamera.common.base.utils.StringUtils.letNotEmpty

class ConnectInternetReaderCallback(
    private val viewModel: PosTransactionStatusViewModel,
    private val reader: Reader,
) : Callback {
    override fun onSuccess() {
        viewModel.utilsResolver.connectInternetReader(
            reader,
            object : ReaderCallback {
                override fun onSuccess(reader: Reader) {
                    // With a null secret, or one that letNotEmpty rejects, nothing is retrieved
                    // and status polling does not start, although the reader stays connected.
                    viewModel.clientSecret?.let { clientSecret ->
                        clientSecret.letNotEmpty {
                            Terminal.getInstance().retrievePaymentIntent(clientSecret = it, callback = viewModel.retrievePaymentIntentCallback)
                            viewModel.startTransactionStatusRequesting()
                        }
                    }
                }

                override fun onFailure(e: TerminalException) {
                    viewModel.cancelCollectPaymentMethod(e)
                }
            }
        )
    }

    override fun onFailure(e: TerminalException) {
        viewModel.cancelCollectPaymentMethod(e)
    }
}
