package net.quamera.business.mvvm.appointment

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.data.business.appointment.BusinessBookingMode
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.BookingAction
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.lib.data.business.appointment.SurchargeType
import net.quamera.business.lib.data.business.pos.PosShortTransactionStatusType
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.payments.PromoteAutoBookingModeDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent

/**
 * Details of one appointment and the actions on it: confirm, decline, cancel a no-show, cancel or
 * mark a no-show. The screen loads and draws the appointment; this holds it and runs the actions,
 * asking the screen to reload or redraw afterwards.
 */
class AppointmentDetailsViewModel : BaseAppointmentViewModel<AppointmentDetailsViewModel.EntryDataObject>() {

    val checkPaymentStatusEvent = MutableLiveData<Event<Unit>>()
    val assignAppointmentEvent = MutableLiveData<Event<Unit>>()

    /**
     * Carries whether the customer is told about the change of notes.
     */
    val notifyAboutRescheduleEvent = MutableLiveData<Event<Boolean>>()

    /**
     * Set once the appointment was changed here, so the caller reloads it.
     */
    var editPerformed: Boolean = false

    override fun backPressed() {
        finishWithResult(ExitDataObject(appointmentDetails).applyResult(editPerformed))
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        super.legacyBeBackWithData(requestCode, resultCode, result, legacyResultResolver)
        when (requestCode) {
            // -1 is RESULT_OK of the cancel-or-update and the no-show dialogs.
            58 -> with(legacyResultResolver) {
                handleAppointmentCancelOrUpdateDialog(
                    resultCode == -1,
                    getBoolean(result, "is_cancellation", false),
                    getBoolean(result, "send_notification", false),
                    getString(result, "text"),
                )
            }
            122 -> handleAppointmentNoShowConfirmDialog(
                resultCode == -1,
                releaseDeposit = legacyResultResolver.getBoolean(result, "waive_cancellation_fee", false),
            )
        }
    }

    fun confirmBooking() {
        performActionOnBooking(appointmentDetails, createAppointmentActionParams(BookingAction.CONFIRM))
    }

    fun onDeclineClicked() {
        performActionOnBooking(appointmentDetails, createAppointmentActionParams(BookingAction.DECLINE))
    }

    fun onCancelNoShowClicked() {
        performActionOnBooking(appointmentDetails, createAppointmentActionParams(BookingAction.CANCEL_NO_SHOW))
    }

    fun onQuameraGiftCardHowToCheckoutClicked() {
        goToPosCheckout.postEvent(ENTRANCE_PATH)
    }

    /**
     * Something is left to pay: the appointment can be checked out, or its transaction has a
     * remaining amount.
     */
    fun shouldShowDueAmount(): Boolean {
        val paymentInfo = appointmentDetails?.paymentInfo ?: return false
        return paymentInfo.isPayable || !paymentInfo.transactionInfo?.remaining.isNullOrEmpty()
    }

    /**
     * The peak hours surcharges of all services, formatted in the business currency; empty when
     * there are none.
     */
    fun getSurchargeAmountForPeakHours(): String {
        val surcharges = appointmentDetails?.subbookings.orEmpty()
            .mapNotNull { it.surcharge }
            .filter { it.type == SurchargeType.PEAK_HOURS }
        return if (surcharges.isEmpty()) "" else parseCurrencyDouble(surcharges.sumOf { it.amount ?: 0.0 })
    }

    /**
     * A payment of the appointment is still being processed.
     */
    fun shouldCheckPaymentStatus(): Boolean {
        val paymentInfo = appointmentDetails?.paymentInfo ?: return false
        return paymentInfo.depositInfo?.shortStatus == PosShortTransactionStatusType.IN_PROGRESS ||
            paymentInfo.transactionInfo?.shortStatus == PosShortTransactionStatusType.IN_PROGRESS
    }

    /**
     * A business that confirms its bookings by hand, having just got a prepaid one, is offered once
     * to confirm them automatically.
     */
    fun showPromoteAutoBookingModeIfNeeded() {
        val details = appointmentDetails ?: return
        val prepaid = details.paymentInfo?.depositInfo?.shortStatus == PosShortTransactionStatusType.SUCCESS
        if (details.status == BookingStatus.ACCEPTED && prepaid &&
            getBusinessDetails(true)?.bookingMode == BusinessBookingMode.MANUAL
        ) {
            cacheResolver.runOnce(PROMOTE_AUTO_BOOKING_MODE_FLAG) {
                navigateTo(PromoteAutoBookingModeDialogViewModel.EntryDataObject())
            }
        }
    }

    override fun onPerformActionOnAppointmentSuccess(appointmentDetails: AppointmentDetails?) {
        editPerformed = true
        if (shouldCheckPaymentStatus()) {
            checkPaymentStatusEvent.postEvent()
        } else {
            assignAppointmentEvent.postEvent()
            showPromoteAutoBookingModeIfNeeded()
        }
    }

    override fun onExecuteTransactionActionSuccess() {
        if (appointmentDetails?.status == BookingStatus.CANCELED) {
            handleCancelAppointment(true)
        } else {
            if (appointmentDetails?.status == BookingStatus.NO_SHOW) {
                showSuccessToast(R.string.booking_appointment_deposit_released)
            }
            editPerformed = true
            requestAppointmentDetailsEvent.postEvent()
        }
    }

    override fun getExitDataObjectForAppointmentCancellation(): BaseExitDataObject =
        ExitDataObject(appointmentDetails).applyResultOk()

    override fun handleAppointmentNoShowConfirmDialog(isResultOk: Boolean, releaseDeposit: Boolean) {
        if (isResultOk) {
            performActionOnBooking(
                appointmentDetails,
                createAppointmentActionParams(
                    action = BookingAction.NO_SHOW,
                    releaseDeposit = releaseDeposit,
                )
            )
        }
    }

    /**
     * A cancellation is sent from here; an update of the notes is saved by the screen, which holds
     * the changed appointment.
     */
    override fun handleAppointmentCancelOrUpdateDialog(
        isResultOk: Boolean,
        isCancellation: Boolean,
        sendNotification: Boolean,
        businessNote: String?,
    ) {
        if (isResultOk) {
            if (isCancellation) {
                performActionOnBooking(
                    appointmentDetails,
                    createAppointmentActionParams(
                        BookingAction.CANCEL,
                        businessNote,
                        sendNotification,
                        sendNotification,
                        updateFuture,
                    )
                )
            } else {
                notifyAboutRescheduleEvent.postEvent(sendNotification)
            }
        }
    }

    sealed class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.APPOINTMENT_DETAILS) {

        class Normal @JvmOverloads constructor(
            val appointmentUid: Int,
            val showQuameraGiftCardsWalkthrough: Boolean = false,
        ) : EntryDataObject()

        /**
         * Opened by the appointment id of older links and notifications rather than its uid.
         */
        class Legacy(val appointmentId: Int) : EntryDataObject()
    }

    class ExitDataObject(val appointmentDetails: AppointmentDetails? = null) : BaseExitDataObject()

    private companion object {
        const val ENTRANCE_PATH = "appointment_details"
        const val PROMOTE_AUTO_BOOKING_MODE_FLAG = "promote_auto_booking_mode_dialog_shown"
    }
}
