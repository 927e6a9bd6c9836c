/*
 * Listens to Terminal-wide status changes and forwards each one as a local broadcast. When a
 * reader connects, it caches that reader as the last connected one, unless it is a tap-to-pay
 * device. The Bluetooth and internet listeners read this cache when they reconnect. When the
 * connection drops to NOT_CONNECTED, it cancels the listener notification.
 */
package net.quamera.business.utils.stripe

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.PaymentStatus

import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.data.stripe.StripeReaderType

class StripeReaderListener : StripeBaseReaderListener(), TerminalListener {

    override fun onPaymentStatusChange(status: PaymentStatus) {
        sendBroadcast(
            "payments_status_changed",
            "stripe_payment_status" to status
        )
    }

    override fun onConnectionStatusChange(status: ConnectionStatus) {
        if (status == ConnectionStatus.CONNECTED) {
            // A connected reader without a serial number makes the cache be set to null rather
            // than left alone.
            Terminal
                .getInstance()
                .connectedReader
                ?.takeIf { it.deviceType != DeviceType.TAP_TO_PAY_DEVICE }
                ?.let { reader ->
                    activityOrNull?.cacheResolver?.setStripeLastConnectedReader(
                        reader.serialNumber?.let { serialNumber ->
                            StripeReader(
                                deviceType = when (reader.deviceType) {
                                    // Maps device types as follows: M2 to M2, CHIPPER_2X to
                                    // BB_POS, and every other non-tap-to-pay type to WISE_POS.
                                    DeviceType.STRIPE_M2 -> StripeReaderType.M2
                                    DeviceType.CHIPPER_2X -> StripeReaderType.BB_POS
                                    else -> StripeReaderType.WISE_POS
                                },
                                serialNumber = serialNumber,
                                label = reader.label
                            )
                        }
                    )
                }
        } else if (status == ConnectionStatus.NOT_CONNECTED) {
            // Clears any update or battery notification left over from the lost connection.
            cancelNotification()
        }
        // Sent for every status, including CONNECTING, after the cache or notification has been
        // handled.
        sendBroadcast(
            "connection",
            "stripe_connection" to status
        )
    }
}
