/*
 * Turns broadcasts about a Stripe Terminal card reader into calls on a Listener. It covers
 * software update availability, start, progress, finish and failure, along with payment status,
 * reader events, display messages, input options and connection status. The companion holds the
 * action strings a sender must use and the extra keys under which each payload is stored, so
 * sender and receiver must agree on both. Update availability and update start also make the
 * device vibrate.
 */
package net.quamera.business.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderEvent

class StripeReceiver(val listener: Listener) : BroadcastReceiver() {

    companion object {
        /**
         * Action names are plain strings without a package prefix. The receiver acts only on
         * intents whose action equals one of these exactly.
         */
        const val actionStripePaymentStatusChange = "payments_status_changed"
        const val actionStripeUpdateAvailable = "update_available"
        const val actionStripeUpdateProgress = "update_progress"
        const val actionStripeUpdateStarted = "update_started"
        const val actionStripeUpdateFinished = "update_finished"
        const val actionStripeUpdateFailed = "update_failed"
        const val actionStripeReaderEventReceived = "ReaderEventReceived"
        const val actionStripeReaderDisplayMessageReceived = "ReaderDisplayMessageReceived"
        const val actionStripeReaderInputOptionReceived = "ReaderInputOptionReceived"
        const val actionStripeConnection = "connection"
        /**
         * These are the extra keys. dataProgress carries a Float fraction, dataReaderInputOption
         * carries a String, and the remaining keys carry Serializable values that are read back as
         * the matching Stripe type.
         */
        const val dataProgress = "stripe_progress"
        const val dataPaymentStatus = "stripe_payment_status"
        const val dataReaderEvent = "ReaderEvent"
        const val dataReaderDisplayMessage = "ReaderDisplayMessage"
        const val dataReaderInputOption = "ReaderInputOption"
        const val dataConnectionStatus = "stripe_connection"
    }

    /**
     * An open class with no-op methods rather than an interface, so a subclass overrides only the
     * events it handles.
     */
    open class Listener {
        open fun onSoftwareInstallationStarted() {}
        open fun onSoftwareInstallationFinished() {}
        open fun onSoftwareInstallationProgress(progress: Int) {}
        open fun onSoftwareInstallationFailed() {}
        open fun onSoftwareInstallationAvailable() {}
        open fun onPaymentStatusChanged(paymentStatus: PaymentStatus) {}
        open fun onReceiveReaderEvent(readerEvent: ReaderEvent) {}
        open fun onReceiveReaderDisplayMessage(displayMessage: ReaderDisplayMessage) {}
        open fun onReceiveReaderInputOption(inputOption: String?) {}
        open fun onConnectionStatusChanged(connectionStatus: ConnectionStatus) {}
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Actions not listed here fall through the when and are ignored.
        when (intent.action) {
            // The extra is cast to PaymentStatus, so the sender must put a value of that type
            // under dataPaymentStatus.
            actionStripePaymentStatusChange -> listener.onPaymentStatusChanged(
                intent.getSerializableExtra(
                    dataPaymentStatus
                ) as PaymentStatus
            )

            actionStripeUpdateAvailable -> {
                makeWaveFormVibration(context)
                listener.onSoftwareInstallationAvailable()
            }

            actionStripeUpdateStarted -> {
                makeWaveFormVibration(context)
                listener.onSoftwareInstallationStarted()
            }

            actionStripeUpdateFinished -> listener.onSoftwareInstallationFinished()

            // The progress fraction is scaled to a whole percent by truncation: 0.425 gives 42,
            // and a missing extra gives 0.
            actionStripeUpdateProgress -> listener.onSoftwareInstallationProgress(
                (intent.getFloatExtra(
                    dataProgress,
                    0.0f
                ) * 100).toInt()
            )

            actionStripeUpdateFailed -> listener.onSoftwareInstallationFailed()

            actionStripeReaderEventReceived -> listener.onReceiveReaderEvent(
                intent.getSerializableExtra(
                    dataReaderEvent
                ) as ReaderEvent
            )

            actionStripeReaderDisplayMessageReceived -> listener.onReceiveReaderDisplayMessage(
                intent.getSerializableExtra(
                    dataReaderDisplayMessage
                ) as ReaderDisplayMessage
            )

            // Unlike the other payloads, this one is a String read without a cast and may be null,
            // which the listener's parameter accepts.
            actionStripeReaderInputOptionReceived -> listener.onReceiveReaderInputOption(
                intent.getStringExtra(
                    dataReaderInputOption
                )
            )

            actionStripeConnection -> listener.onConnectionStatusChanged(
                intent.getSerializableExtra(
                    dataConnectionStatus
                ) as ConnectionStatus
            )
        }
    }

    private fun makeWaveFormVibration(context : Context) {
        // This is null when the device has no vibrator service, in which case nothing vibrates.
        val vibratorService = ContextCompat.getSystemService(context, Vibrator::class.java)
        // Timings alternate off and on, starting with off. The pattern waits 300 ms, vibrates 300
        // ms, pauses 300 ms and vibrates 300 ms, and a repeat index of -1 plays it once.
        vibratorService?.vibrate(
            VibrationEffect.createWaveform(
                /* timings = */ longArrayOf(300L, 300L, 300L, 300L),
                /* repeat = */ -1
            )
        )
    }
}
