/*
 * Turns Stripe Terminal reader connection and payment status events into lowercase string codes
 * and forwards each one through the helper's notifyStripeCallback. Connection events go out under
 * ON_CONNECTION_STATUS_CHANGE and payment events under TRANSACTION_STATUS, each wrapped in its own
 * extra-data type. On reaching CONNECTED it also sets the helper's isAfterConnectionReader flag,
 * which is the only helper state this listener writes.
 */
package net.quamera.business.tablet.utils

import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.PaymentStatus

import net.quamera.business.tablet.webviewinterface.stripe.callback.StripeCallbackData
import net.quamera.business.tablet.webviewinterface.stripe.connecting.OnConnectionStatusChangeExtraData
import net.quamera.business.tablet.webviewinterface.stripe.transaction.OnTransactionStatusChangeExtraData
import net.quamera.business.tablet.webviewinterface.stripe.utils.TabletStripeHelper

/**
 * Listener to Stripe reader activities, connecting to reader and processing payments
 */
class TabletStripeReaderListener(private val stripeHelper: TabletStripeHelper) : TerminalListener {

    override fun onConnectionStatusChange(status: ConnectionStatus) {
        when (status) {
            // Discovering, connecting and reconnecting all collapse to the single code
            // "connecting", so the receiver cannot tell these three phases apart.
            ConnectionStatus.DISCOVERING, ConnectionStatus.CONNECTING, ConnectionStatus.RECONNECTING -> sendConnectionStatusChanged(
                "connecting"
            )
            ConnectionStatus.CONNECTED -> {
                sendConnectionStatusChanged("connected")
                // The flag is set only on CONNECTED and is never cleared here, so a later
                // NOT_CONNECTED leaves it true.
                stripeHelper.isAfterConnectionReader = true
            }
            ConnectionStatus.NOT_CONNECTED -> sendConnectionStatusChanged("not_connected")
        }
    }

    /**
     * Each of the four payment states maps one-to-one to its snake_case name.
     */
    override fun onPaymentStatusChange(status: PaymentStatus) {
        when (status) {
            PaymentStatus.NOT_READY -> sendPaymentStatusChangedStatus("not_ready")
            PaymentStatus.READY -> sendPaymentStatusChangedStatus("ready")
            PaymentStatus.WAITING_FOR_INPUT -> sendPaymentStatusChangedStatus("waiting_for_input")
            PaymentStatus.PROCESSING -> sendPaymentStatusChangedStatus("processing")
        }
    }

    private fun sendPaymentStatusChangedStatus(status: String) {
        stripeHelper.notifyStripeCallback(
            StripeCallbackData.Name.TRANSACTION_STATUS,
            OnTransactionStatusChangeExtraData(status)
        )
    }

    private fun sendConnectionStatusChanged(status: String) {
        stripeHelper.notifyStripeCallback(
            StripeCallbackData.Name.ON_CONNECTION_STATUS_CHANGE,
            OnConnectionStatusChangeExtraData(status)
        )
    }
}
