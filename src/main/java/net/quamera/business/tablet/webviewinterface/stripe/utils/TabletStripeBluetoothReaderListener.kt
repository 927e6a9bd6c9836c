/*
 * Forwards Bluetooth reader events from the Stripe Terminal SDK to TabletStripeHelper as named
 * notifications: unexpected disconnects, low battery, and each stage of a reader software update
 * (available, started, progress, done). Events the tablet does not surface are passed to the
 * MobileReaderListener defaults through super calls. TabletStripeHelper.connectToM2Reader creates
 * a new instance for each connection. Every notification goes through the helper's single
 * stripeCallback, so nothing is delivered while no callback is set.
 */
package net.quamera.business.tablet.webviewinterface.stripe.utils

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

import net.quamera.business.tablet.webviewinterface.stripe.callback.StripeCallbackData
import net.quamera.business.tablet.webviewinterface.stripe.updating.OnUpdateAvailableExtraData
import net.quamera.business.tablet.webviewinterface.stripe.updating.OnUpdateDoneExtraData
import net.quamera.business.tablet.webviewinterface.stripe.updating.OnUpdateReportProgressExtraData
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.stripe.StripeUtils

class TabletStripeBluetoothReaderListener(
    private val stripeHelper: TabletStripeHelper
) : MobileReaderListener {

    /**
     * Battery level changes stay with the default handling, so only the low-battery warning below
     * reaches the web layer.
     */
    override fun onBatteryLevelUpdate(batteryLevel: Float, batteryStatus: BatteryStatus, isCharging: Boolean) {
        super.onBatteryLevelUpdate(batteryLevel, batteryStatus, isCharging)
    }

    override fun onDisconnect(reason: DisconnectReason) {
        // Only a disconnect the app did not ask for is reported; a DISCONNECT_REQUESTED reason
        // produces no notification.
        if (reason !== DisconnectReason.DISCONNECT_REQUESTED) {
            stripeHelper.notifyStripeCallback(StripeCallbackData.Name.UNEXPECTED_DISCONNECTED)
        }
    }

    override fun onFinishInstallingUpdate(update: ReaderSoftwareUpdate?, e: TerminalException?) {
        // The result depends only on the exception: a null e gives success true with a null
        // message, and otherwise false with e's errorMessage; the update argument is not read.
        stripeHelper.notifyStripeCallback(
            StripeCallbackData.Name.UPDATE_DONE,
            OnUpdateDoneExtraData(e == null, e?.errorMessage)
        )
    }

    /**
     * Reconnect start, success and failure are not forwarded and keep the interface's default
     * handling.
     */
    override fun onReaderReconnectFailed(reader: Reader) {
        super.onReaderReconnectFailed(reader)
    }

    override fun onReaderReconnectStarted(reader: Reader, cancelReconnect: Cancelable, reason: DisconnectReason) {
        super.onReaderReconnectStarted(reader, cancelReconnect, reason)
    }

    override fun onReaderReconnectSucceeded(reader: Reader) {
        super.onReaderReconnectSucceeded(reader)
    }

    override fun onReportAvailableUpdate(update: ReaderSoftwareUpdate) {
        // A fresh Calendar instance supplies the current time used in the comparison below.
        val calendarUtils = CalendarUtils.getCalendarInstance()
        // The flag is true when the Date that StripeUtils.requiredAtAsDate derives from the update
        // lies after now, e.g. a date tomorrow gives true and a past date gives false; equal times
        // give false because after is strict.
        stripeHelper.notifyStripeCallback(
            StripeCallbackData.Name.UPDATE_AVAILABLE,
            OnUpdateAvailableExtraData(StripeUtils.requiredAtAsDate(update).after(calendarUtils.time))
        )
    }

    override fun onReportLowBatteryWarning() {
        stripeHelper.notifyStripeCallback(StripeCallbackData.Name.BATTERY_LOW)
    }

    override fun onReportReaderEvent(event: ReaderEvent) {
        super.onReportReaderEvent(event)
    }

    override fun onReportReaderSoftwareUpdateProgress(progress: Float) {
        // Progress is multiplied by 100 and truncated to an Int, e.g. 0.456 becomes 45 and 1.0
        // becomes 100.
        stripeHelper.notifyStripeCallback(
            StripeCallbackData.Name.UPDATE_STATUS,
            OnUpdateReportProgressExtraData((progress * 100).toInt())
        )
    }

    /**
     * Display and input requests are not forwarded, so reader prompts stay with the default
     * handling.
     */
    override fun onRequestReaderDisplayMessage(message: ReaderDisplayMessage) {
        super.onRequestReaderDisplayMessage(message)
    }

    override fun onRequestReaderInput(options: ReaderInputOptions) {
        super.onRequestReaderInput(options)
    }

    override fun onStartInstallingUpdate(update: ReaderSoftwareUpdate, cancelable: Cancelable?) {
        // Only the start is reported; the cancelable is not stored, so the update cannot be
        // cancelled through this class.
        stripeHelper.notifyStripeCallback(StripeCallbackData.Name.UPDATE_STARTED)
    }
}
