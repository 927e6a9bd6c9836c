/*
 * Holds the fixed strings sent to the web view for the reader type, network state, payment states
 * and connection states.
 */
package net.quamera.business.tablet.webviewinterface.stripe.data

object StripeValues {

    const val STRIPE_M2_DEVICE_TYPE = "stripe_m2"

    const val PAYMENT_NETWORK_STATUS_OFFLINE = "offline"

    /**
     * Payment status values; PENDING is sent as "processing", so the constant name differs from
     * its string.
     */
    const val PAYMENT_STATUS_READY = "ready"
    const val PAYMENT_STATUS_WAITING_FOR_INPUT = "waiting_for_input"
    const val PAYMENT_STATUS_PENDING = "processing"
    const val PAYMENT_STATUS_SUCCESS = "success"
    const val PAYMENT_STATUS_FAILED = "failed"
    const val PAYMENT_STATUS_NOT_READY = "not_ready"

    const val STATUS_CONNECTED = "connected"
    const val STATUS_CONNECTING = "connecting"
    const val STATUS_NOT_CONNECTED = "not_connected"
}
