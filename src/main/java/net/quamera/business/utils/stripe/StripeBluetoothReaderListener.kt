/*
 * Turns Stripe Terminal mobile-reader callbacks into local broadcasts, system notifications and
 * toasts. Update callbacks arrive in order: an available update posts a notification that opens
 * the update screen, and install start posts a 0% bar. Each progress report records the connected
 * reader's serial in StripeUtils and refreshes the bar, and finishing clears that serial,
 * broadcasts the outcome and cancels the notification. Reconnect callbacks share readerName: the
 * start handler fetches the reader's label from the server, and the success handler reuses it.
 */
package net.quamera.business.utils.stripe

import android.content.Intent

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.MobileReaderListener
import com.stripe.stripeterminal.external.models.BatteryStatus
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderEvent
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.stripe.bcr.StripeChooseReaderActivity
import net.quamera.business.activities.stripe.bcr.StripeUpdateAvailableActivity
import net.quamera.business.lib.connection.request.business.stripe.StripeReaderRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeGetReadersResponse
import net.quamera.business.mvvm.stripe.bcr.StripeChooseReaderViewModel
import net.quamera.business.mvvm.stripe.bcr.StripeUpdateAvailableViewModel
import net.quamera.business.utils.DatadogUtils
import net.quamera.business.utils.PushNotificationsUtils
import net.quamera.business.utils.UiUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet

class StripeBluetoothReaderListener : StripeBaseReaderListener(), MobileReaderListener {

    companion object {
        /**
         * Upper bound of the notification progress bar, so progress values are whole percentages
         * from 0 to 100.
         */
        private const val MAX_UPDATE_PROGRESS = 100
        private const val MIN_UPDATE_PROGRESS = 0
    }

    /**
     * Label of the last connected reader, set only when onReaderReconnectStarted finds it in the
     * server's reader list; onReaderReconnectSucceeded reads it.
     */
    private var readerName: String? = null

    override fun onBatteryLevelUpdate(
        batteryLevel: Float,
        batteryStatus: BatteryStatus,
        isCharging: Boolean
    ) {
        // Passes the values to the default body declared on MobileReaderListener and adds no
        // behaviour of its own.
        super<MobileReaderListener>.onBatteryLevelUpdate(
            batteryLevel,
            batteryStatus,
            isCharging
        )
    }

    override fun onReaderReconnectFailed(reader: Reader) {
        // Uses the MobileReaderListener default body, as onBatteryLevelUpdate does.
        super<MobileReaderListener>.onReaderReconnectFailed(reader)
    }

    override fun onReportAvailableUpdate(update: ReaderSoftwareUpdate) {
        val title = getString(R.string.stripe_update_available)
        val description = getString(R.string.stripe_update_message)
        // The click intent is built only when an activity is attached; without one,
        // sendNotification posts nothing either.
        sendNotification(
            title,
            description,
            activityOrNull?.let {
                Intent(
                    it,
                    StripeUpdateAvailableActivity::class.java
                ).apply {
                    // The receiving screen reads this extra, here a default EntryDataObject.
                    this.putExtra(
                        "entry_data_object",
                        StripeUpdateAvailableViewModel.EntryDataObject()
                    )
                }
            },
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
    }

    override fun onStartInstallingUpdate(update: ReaderSoftwareUpdate, cancelable: Cancelable?) {
        val title = getString(R.string.stripe_update_progress_title)
        val description = getString(R.string.stripe_update_progress_message)
        // Starts a determinate bar at 0 with no click intent; progress reports then replace it
        // under the same notification id.
        sendNotification(title, description, progress = MIN_UPDATE_PROGRESS)
        sendBroadcast("update_started")
    }

    override fun onReportReaderSoftwareUpdateProgress(progress: Float) {
        // Written on every progress report and cleared in onFinishInstallingUpdate, so it is
        // non-null only while an install is running; it is null if no reader is connected.
        StripeUtils.stripeSerialDuringUpdate = Terminal.getInstance().connectedReader?.serialNumber
        // Converts the fraction to a truncated percentage, e.g. 0.427 becomes 42, and 0.999
        // becomes 99.
        val updateProgress = (progress * 100).toInt()
        val title = getString(R.string.stripe_update_progress_title)
        val description = getString(R.string.stripe_update_progress_message)
        sendNotification(
            title,
            description,
            activityOrNull?.let { Intent(it, StripeChooseReaderActivity::class.java).apply {
                val readerType = StripeUtils.deviceTypeToReaderTypeConverter(
                    Terminal.getInstance().connectedReader?.deviceType
                )
                // If the device type has no reader-type mapping, the extra is null and the screen
                // gets no Update state.
                this.putExtra(
                    "entry_data_object",
                    readerType?.let {
                        StripeChooseReaderViewModel.EntryDataObject(
                            it,
                            StripeChooseReaderViewModel.State.Update(updateProgress, it)
                        )
                    }
                )
            }
            },
            Intent.FLAG_ACTIVITY_NEW_TASK,
            updateProgress
        )
        // The broadcast carries the raw fraction (0.0 to 1.0), not the percentage shown in the
        // notification.
        sendBroadcast(
            "update_progress",
            "stripe_progress" to progress
        )
    }

    override fun onFinishInstallingUpdate(update: ReaderSoftwareUpdate?, e: TerminalException?) {
        StripeUtils.stripeSerialDuringUpdate = null
        // A failure is reported to Datadog before "update_failed" is broadcast; receivers get no
        // exception details.
        sendBroadcast(
            if (e == null) "update_finished" else {
                DatadogUtils.reportException(e)
                "update_failed"
            }
        )
        // Runs on success and failure alike, after the broadcast.
        cancelNotification()
    }

    override fun onReaderReconnectStarted(
        reader: Reader,
        cancelReconnect: Cancelable,
        reason: DisconnectReason
    ) {
        // Needs both an attached activity and a cached last-connected reader; if either is
        // missing, no lookup or toast happens.
        safeLet(
            activityOrNull,
            activityOrNull?.cacheResolver?.getStripeLastConnectedReader()
        ) { activity, lastConnectedReader ->
            activity.resolve(
                activity.getRequestEndpoint(StripeReaderRequest::class.java).get(QuameraApplication.getBusinessId()),
                showLoader = false,
                showErrorFromException = false,
                callback = { response: StripeGetReadersResponse ->
                    response.readers?.firstOrNull { reader ->
                        reader.serialNumber == lastConnectedReader.serialNumber
                    }?.label?.let { label ->
                        readerName = label
                        // The toast appears only when a server reader matches the cached serial
                        // and has a label; that label is also kept for the success toast.
                        UiUtils.showErrorToast(
                            activity,
                            StringUtils.formatSafe(
                                getString(R.string.stripe_terminal_unexpected_disconnected),
                                readerName
                            )
                        )
                    }
                }
            )
        }
    }

    override fun onReaderReconnectSucceeded(reader: Reader) {
        activityOrNull?.apply {
            // Falls back to the generic card-reader string when the lookup never produced a label.
            UiUtils.showSuccessToast(
                this,
                StringUtils.formatSafe(
                    getString(R.string.stripe_connected_to),
                    readerName ?: getString(R.string.stripe_card_reader)
                )
            )
        }
    }

    override fun onReportLowBatteryWarning() {
        // The title is formatted with the connected reader's serial number, which may be null if
        // nothing is connected.
        sendNotification(
            StringUtils.formatSafe(
                getString(R.string.stripe_low_battery_warning_notification_title),
                Terminal.getInstance().connectedReader?.serialNumber
            ),
            getString(R.string.stripe_low_battery_warning_notification_copy)
        )
    }

    override fun onRequestReaderInput(options: ReaderInputOptions) {
        // Input options are sent as their toString text, while the display message and event
        // broadcasts below carry the objects themselves.
        sendBroadcast(
            "ReaderInputOptionReceived",
            "ReaderInputOption" to options.toString()
        )
    }

    override fun onRequestReaderDisplayMessage(message: ReaderDisplayMessage) {
        sendBroadcast(
            "ReaderDisplayMessageReceived",
            "ReaderDisplayMessage" to message
        )
    }

    override fun onReportReaderEvent(event: ReaderEvent) {
        sendBroadcast(
            "ReaderEventReceived",
            "ReaderEvent" to event
        )
    }

    /**
     * Builds and posts a notification through PushNotificationsUtils, but only when an activity is
     * available as context; a non-null progress adds a bar out of MAX_UPDATE_PROGRESS.
     */
    private fun sendNotification(
        title: String?,
        description: String?,
        onClickIntent: Intent? = null,
        intentFlag: Int = Intent.FLAG_ACTIVITY_NEW_TASK,
        progress: Int? = null
    ) {
        activityOrNull?.let { context ->
            val notification = PushNotificationsUtils.getNotificationBuilder(
                context,
                title,
                description,
                onClickIntent,
                intentFlag
            ).also { builder ->
                if (progress != null) {
                    // The false argument makes the bar determinate, showing progress out of 100.
                    builder.setProgress(MAX_UPDATE_PROGRESS, progress, false)
                }
            }
            notification.setChannelId("Quamera Card Reader")
            // Every notification from this listener uses id 123 on the same channel.
            PushNotificationsUtils.sendNotification(context, notification.build(), 123)
        }
    }

}
