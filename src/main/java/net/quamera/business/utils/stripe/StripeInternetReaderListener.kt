/*
 * Handles disconnects of internet-connected readers. It first runs the base onDisconnect. Then,
 * unless the disconnect was requested, it shows an error toast and tries to reconnect to the
 * reader cached as last connected. A success toast is shown only if that reconnection succeeds,
 * and nothing is shown on failure.
 */
package net.quamera.business.utils.stripe

import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.InternetReaderListener
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException

import net.quamera.business.R
import net.quamera.business.utils.UiUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet

class StripeInternetReaderListener : StripeBaseReaderListener(), InternetReaderListener {

    override fun onDisconnect(reason: DisconnectReason) {
        super<StripeBaseReaderListener>.onDisconnect(reason)
        // The cached reader is written by StripeReaderListener when a connection is established;
        // if none is cached, nothing below runs.
        val lastConnectedReader = activityOrNull?.cacheResolver?.getStripeLastConnectedReader()
        // Reconnect only when the disconnect was not requested
        safeLet(
            activityOrNull,
            if (reason != DisconnectReason.DISCONNECT_REQUESTED) lastConnectedReader else null
        ) { activity, reader ->
            UiUtils.showErrorToast(
                activity,
                StringUtils.formatSafe(
                    getString(R.string.stripe_terminal_unexpected_disconnected),
                    reader.label
                )
            )
            // Uses the cached reader record, not the Reader from the SDK, so its label and serial
            // are whatever was cached at the last connection.
            StripeUtils.tryConnectingToDevice(
                activity,
                reader,
                discoveryCallback = object : Callback {
                    // Discovery results are ignored; the outcome is reported only through
                    // internetReaderCallback.
                    override fun onSuccess() {}
                    override fun onFailure(e: TerminalException) {}
                },
                internetReaderCallback = object : ReaderCallback {
                    // Uses the label of the reader returned by the connection, which can differ
                    // from the cached label in the error toast.
                    override fun onSuccess(reader: Reader) {
                        UiUtils.showSuccessToast(
                            activity,
                            StringUtils.formatSafe(
                                getString(R.string.stripe_connected_to),
                                reader.label
                            )
                        )
                    }

                    // A failed reconnection is dropped silently, and the only sign of the
                    // disconnect is the earlier error toast.
                    override fun onFailure(e: TerminalException) {}
                }
            )
        }
    }

}
