/*
 * Runs a card payment as a chain of three Stripe Terminal callbacks: the client secret retrieves
 * the PaymentIntent, collection waits for a card on the reader, and confirmation processes it.
 * Each step starts the next from its onSuccess, so the order is fixed, and every onFailure goes to
 * onTransactionFailed. Progress and outcome reach the web view through stripeHelper notifications
 * rather than postResultToWebView.
 */
package net.quamera.business.tablet.webviewinterface.stripe.transaction

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.tablet.webviewinterface.stripe.callback.StripeCallbackData
import net.quamera.business.tablet.webviewinterface.stripe.data.StripeValues

class TransactionProcessMethod : WebViewInterfaceMethod<TransactionProcessInputData, Unit>() {

    override fun process(inputData: TransactionProcessInputData?) {
        // Without input or a client secret, no retrieval starts and no callback is ever sent.
        inputData?.clientSecret?.let {
            Terminal.getInstance().retrievePaymentIntent(
                it,
                retrievePaymentIntentCallback
            )
        }
    }

    private val retrievePaymentIntentCallback = object : PaymentIntentCallback {
        override fun onSuccess(paymentIntent: PaymentIntent) {
            // The handle returned by collectPaymentMethod is kept on stripeHelper while the reader
            // waits for a card.
            stripeHelper?.collectPaymentMethod =
                Terminal.getInstance().collectPaymentMethod(
                    paymentIntent,
                    collectPaymentCallback
                )
        }

        override fun onFailure(e: TerminalException) {
            onTransactionFailed(e)
        }
    }

    private val collectPaymentCallback = object : PaymentIntentCallback {
        override fun onSuccess(paymentIntent: PaymentIntent) {
            Terminal.getInstance().confirmPaymentIntent(
                paymentIntent,
                processPaymentCallback
            )

            // Sent once confirmation has been requested, not once it has finished.
            stripeHelper?.notifyStripeCallback(StripeCallbackData.Name.PROCESS_PAYMENT_STARTED)
        }

        override fun onFailure(e: TerminalException) {
            onTransactionFailed(e)
        }
    }

    private val processPaymentCallback = object : PaymentIntentCallback {
        override fun onSuccess(paymentIntent: PaymentIntent) {
            stripeHelper?.notifyStripeCallback(StripeCallbackData.Name.TRANSACTION_STATUS, OnTransactionStatusChangeExtraData(
                status = StripeValues.PAYMENT_STATUS_SUCCESS
            ))
        }

        override fun onFailure(e: TerminalException) {
            onTransactionFailed(e)
        }
    }

    /**
     * A null apiError, as for errors that do not come from the API, leaves both codes null while
     * the status is still failed.
     */
    fun onTransactionFailed(e: TerminalException) {
        stripeHelper?.notifyStripeCallback(StripeCallbackData.Name.TRANSACTION_STATUS, OnTransactionStatusChangeExtraData(
            status = StripeValues.PAYMENT_STATUS_FAILED,
            error = TransactionError(
                declineCode = e.apiError?.declineCode,
                code = e.apiError?.code
            )
        ))
    }
}
