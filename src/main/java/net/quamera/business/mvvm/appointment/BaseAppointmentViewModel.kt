/*
 * Drives cancelling an appointment or marking it as a no-show. It picks a dialog flow from the
 * appointment's available actions, and may route through a promo warning or a future-appointments
 * prompt before posting a PerformActionOnAppointmentRequest. After a successful cancel it shows a
 * fee-waiver dialog or a refund screen, or it finishes with the subclass's exit data. A return
 * from the refund screen comes back through beBackWithData and finishes the same way. The
 * appointmentDetails field is shared state: action versions and deposit data are read from it, and
 * the server's copy replaces it on success.
 */
package net.quamera.business.mvvm.appointment

import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.PerformActionOnAppointmentRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionActionRequest
import net.quamera.business.lib.data.BookingType
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.BookingAction
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.lib.data.business.appointment.PerformActionOnAppointmentParams
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.pos.PosTransactionAction
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.AppointmentCancelOrUpdateParams
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.payments.PaymentRefundViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.BoostAppointmentCancellationUtils
import net.quamera.business.utils.CalendarDataObservabilityUtils
import net.quamera.business.utils.extensions.isMoreThanZero
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Subclasses supply the dialog-result handlers, the success callbacks and the exit data used when
 * a cancellation finishes, while this class owns the request and navigation sequence.
 */
abstract class BaseAppointmentViewModel<T : BaseEntryDataObject> : BaseViewModel<T>() {

    /**
     * Posted only by parseException when the server rejects an action as a "_version" conflict, so
     * observers can reload the appointment instead of showing an error.
     */
    val requestAppointmentDetailsEvent = MutableLiveData<Event<Unit>>()

    /**
     * Passed by reference to BoostAppointmentCancellationUtils as the cancel-or-update result
     * callback, so the promo warning dialog reports its outcome here.
     */
    protected abstract fun handleAppointmentCancelOrUpdateDialog(
        isResultOk: Boolean,
        isCancellation: Boolean,
        sendNotification: Boolean,
        businessNote: String?,
    )

    /**
     * Passed by reference to BoostAppointmentCancellationUtils as the no-show result callback of
     * the promo warning dialog.
     */
    protected abstract fun handleAppointmentNoShowConfirmDialog(
        isResultOk: Boolean,
        releaseDeposit: Boolean,
    )

    /**
     * Called only when a successful action leaves the booking in a status other than CANCELED. By
     * then the server's appointment is already stored in appointmentDetails and the widget has
     * been refreshed.
     */
    protected abstract fun onPerformActionOnAppointmentSuccess(appointmentDetails: AppointmentDetails?)

    /**
     * Runs after a POS transaction action succeeds, for example after the waiver dialog's
     * deposit-cancel button sends CANCEL_DEPOSIT.
     */
    protected abstract fun onExecuteTransactionActionSuccess()

    /**
     * Runs after every assignment to appointmentDetails, including null and the server response
     * stored in performActionOnBooking.
     */
    protected open fun onAppointmentDetailsSet() = Unit

    /**
     * Supplies the exit data that handleCancelAppointment finishes with, as the last step of every
     * cancellation path.
     */
    protected abstract fun getExitDataObjectForAppointmentCancellation(): BaseExitDataObject

    var appointmentDetails: AppointmentDetails? = null
        set(value) {
            field = value
            onAppointmentDetailsSet()
        }

    var customerDetailed: CustomerDetailed? = null
    /**
     * Rewritten every time cancelOrShowDialog runs. It holds the choice from the
     * future-appointments prompt, or false when no prompt was shown.
     */
    var updateFuture: Boolean = false

    override fun beBackWithData(data: CommonExitDataObject) {
        super.beBackWithData(data)
        // Coming back from the refund screen completes the cancellation. Any other exit data is
        // handled only by the superclass.
        if (data is PaymentRefundViewModel.ExitDataObject) {
            handleCancelAppointment()
        }
    }

    /**
     * Nothing happens when the appointment, its availableActions, or both flags are missing. When
     * both cancel and no-show are allowed, a chooser dialog opens first. A cancel-only appointment
     * forces the cancel dialog, while a no-show-only appointment does not.
     */
    fun onMoreActionsClicked(appointmentDetails: AppointmentDetails?, customerDetailed: CustomerDetailed?) {
        if (appointmentDetails != null) {
            appointmentDetails.availableActions?.let {
                if (it.cancel && it.noShow) {
                    navigateToAppointmentActionConfirmDialog(appointmentDetails, customerDetailed)
                } else if (it.noShow) {
                    showBoostAppointmentExperimentForCancellationOrNoShowIfNeeded(
                        appointmentDetails, customerDetailed, isCancellation = false, forceShowDialog = false
                    )
                } else if (it.cancel) {
                    showBoostAppointmentExperimentForCancellationOrNoShowIfNeeded(
                        appointmentDetails, customerDetailed, isCancellation = true, forceShowDialog = true
                    )
                }
            }
        }
    }

    /**
     * A null transactionId sends nothing. On success only the subclass callback runs.
     */
    fun requestTransactionAction(transactionId: Int?, action: PosTransactionAction) {
        if (transactionId != null) {
            resolve(
                request = getRequestEndpoint(PosTransactionActionRequest::class.java).post(
                    cacheResolver.getBusinessId(),
                    transactionId,
                    PosTransactionActionParams(action)
                ),
                onSuccess = {
                    onExecuteTransactionActionSuccess()
                }
            )
        }
    }

    /**
     * Returns true only when the response carries a RequestConnectionException whose first error
     * has field "_version". In that case it shows a warning and posts the refresh event. Any other
     * exception, or an empty error list, returns false so the caller can show its own error.
     */
    fun parseException(response: BaseResponse): Boolean {
        val exception = response.exception

        if (exception is RequestConnectionException) {
            val firstError = exception.errors.firstOrNull()

            if (firstError?.field == "_version") {
                showWarningToast(R.string.booking_changed_refreshed)
                requestAppointmentDetailsEvent.postValue(Event(Unit))
                return true
            }
        }

        return false
    }

    /**
     * Passes the given appointment to AppointmentUtils together with this view model's
     * localization and utils resolvers.
     */
    fun updateWidgetIfNeeded(appointmentDetails: AppointmentDetails?) {
        AppointmentUtils.updateWidgetIfNeeded(localizationHelperResolver, utilsResolver, appointmentDetails)
    }

    private fun navigateToAppointmentActionConfirmDialog(
        appointmentDetails: AppointmentDetails,
        customerDetailed: CustomerDetailed?
    ) {
        // Both the cancel and no-show buttons continue with forceShowDialog = false. The third
        // button's handler is empty.
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                image = null,
                resourcesResolver.getString(R.string.booking_appointment_cancelation),
                paragraph = null,
                firstButton = ConfirmDialogViewModel.ButtonData(
                    resourcesResolver.getString(R.string.booking_cancel_appointment),
                    ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel)
                ) {
                    showBoostAppointmentExperimentForCancellationOrNoShowIfNeeded(
                        appointmentDetails, customerDetailed, isCancellation = true, forceShowDialog = false
                    )
                },
                secondButton = ConfirmDialogViewModel.ButtonData(
                    resourcesResolver.getString(R.string.no_show_customer),
                    ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel)
                ) {
                    showBoostAppointmentExperimentForCancellationOrNoShowIfNeeded(
                        appointmentDetails, customerDetailed, isCancellation = false, forceShowDialog = false
                    )
                },
                thirdButton = ConfirmDialogViewModel.ButtonData(
                    resourcesResolver.getString(R.string.back),
                    ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White)
                ) {},
            )
        )
    }

    /**
     * The promo warning is used only when all three conditions hold: the appointment came from a
     * promo, has no deposit id, and the cached config enables
     * boostAppointmentCancellationWarnings. On that path forceShowDialog is ignored, and the
     * result reaches the subclass handlers. Otherwise the standard flow runs.
     */
    private fun showBoostAppointmentExperimentForCancellationOrNoShowIfNeeded(
        appointmentDetails: AppointmentDetails,
        customerDetailed: CustomerDetailed?,
        isCancellation: Boolean,
        forceShowDialog: Boolean,
    ) {
        if (appointmentDetails.isFromPromo && appointmentDetails.paymentInfo?.depositInfo?.id == null
            && cacheResolver.getConfig()?.boostAppointmentCancellationWarningsEnabled == true) {
            navigateTo(
                BoostAppointmentCancellationUtils.createProperConfirmDialogEntryDataObject(
                    isCancellation, appointmentDetails.appointmentUid, resourcesResolver, analyticsResolver,
                    ::handleAppointmentNoShowConfirmDialog, ::handleAppointmentCancelOrUpdateDialog
                )
            )
        } else {
            showCancellationOrNoShowDialog(appointmentDetails, customerDetailed, isCancellation, forceShowDialog)
        }
    }

    private fun showCancellationOrNoShowDialog(
        appointmentDetails: AppointmentDetails?,
        customerDetailed: CustomerDetailed?,
        isCancellation: Boolean,
        forceShowDialog: Boolean,
    ) {
        if (isCancellation) {
            tryToCancelAppointment(appointmentDetails, customerDetailed, forceShowDialog)
        } else {
            // For a no-show, the event carries whatever AppointmentUtils returns as the formatted
            // cancellation fee when it can be waived. The no-show dialog itself is opened by
            // whoever observes the event.
            goToAppointmentNoShowConfirmDialogEvent.postEvent(
                AppointmentUtils.getCancellationFeeFormattedIfCanBeWaived(appointmentDetails)
            )
        }
    }

    private fun tryToCancelAppointment(
        appointmentDetails: AppointmentDetails?,
        customerDetailed: CustomerDetailed?,
        forceShowDialog: Boolean,
    ) {
        // The prompt is built for a cancellation (true), using the appointment's booked-from and
        // booked-till dates.
        if (
            AppointmentUtils.shouldAskAboutFutureAppointmentsCancelOrUpdate(
                appointmentDetails,
                appointmentDetails?.getBookedFromAsDate(),
                appointmentDetails?.getBookedTillAsDate(),
                true,
                localizationHelperResolver
            )
        ) {
            // A null appointment skips the prompt entirely. Its callback always passes
            // forceShowDialog = false, so after the prompt the cancel dialog appears only for
            // consumer-app customers.
            appointmentDetails?.let {
                navigateTo(
                    AppointmentUtils.getFutureAppointmentsCancelOrUpdateConfirmDialogEntryDataObject(
                        resourcesResolver,
                        localizationHelperResolver,
                        appointmentDetails,
                        true,
                        Consumer<Boolean> { updateFuture ->
                            cancelOrShowDialog(
                                appointmentDetails,
                                customerDetailed,
                                false,
                                updateFuture
                            )
                        },
                    )
                )
            }
        } else {
            // No prompt was needed, so the caller's forceShowDialog is kept and future bookings
            // are not updated.
            cancelOrShowDialog(appointmentDetails, customerDetailed, forceShowDialog, false)
        }
    }

    private fun cancelOrShowDialog(
        appointmentDetails: AppointmentDetails?,
        customerDetailed: CustomerDetailed?,
        forceShowDialog: Boolean,
        updateFuture: Boolean,
    ) {
        this.updateFuture = updateFuture
        // isMoreThanZero is applied to the merged customer id. For example, id 5 gives a
        // consumer-app customer, while 0 or a missing id does not.
        val isFromConsumerApp = customerDetailed?.customerMergedData?.id.isMoreThanZero()
        // Example: a customer with merged id 5 gets the dialog with showNotify true. A walk-in
        // with no id and forceShowDialog false is cancelled at once, with SMS and email
        // notifications both set to true.
        if (isFromConsumerApp || forceShowDialog) {
            goToAppointmentCancelOrUpdateDialogEvent.postValue(
                Event(
                    AppointmentCancelOrUpdateParams(
                        showNotify = isFromConsumerApp,
                        forceNotify = appointmentDetails?.type == BookingType.CUSTOMER,
                        isCancellation = true,
                    )
                )
            )
        } else {
            performActionOnBooking(
                appointmentDetails,
                createAppointmentActionParams(
                    action = BookingAction.CANCEL,
                    notifyAboutCancelSms = true,
                    notifyAboutCancelEmail = true,
                    updateFutureBookings = updateFuture
                )
            )
        }
    }

    /**
     * A null appointment sends no request. Start, error and success-after-error actions are
     * reported to Datadog through AppointmentUtils, and the request runs without a progress
     * indicator.
     */
    protected fun performActionOnBooking(
        appointmentDetailsToChange: AppointmentDetails?,
        params: PerformActionOnAppointmentParams
    ) {
        appointmentDetailsToChange?.let {
            AppointmentUtils.reportDatadogAppointmentChangeStartAction(externalToolsResolver)

            resolve(
                request = getRequestEndpoint(PerformActionOnAppointmentRequest::class.java).post(
                    cacheResolver.getBusinessId(),
                    appointmentDetailsToChange.appointmentUid,
                    params
                ),
                onSuccess = {
                    appointmentDetails = it.appointmentDetails
                    if (appointmentDetails?.status == BookingStatus.CANCELED) {
                        // After a cancel, a waivable fee takes priority over a refund. The refund
                        // screen needs a refundable Quamera Pay row and TRANSACTIONS access.
                        // Otherwise the screen finishes directly.
                        val paymentRow = appointmentDetails?.quameraPayPaymentRow
                        if (AppointmentUtils.canWaiveCancellationFee(appointmentDetails)) {
                            navigateToConfirmDialogForWaiveCancellationFee()
                        } else if (paymentRow != null
                            && paymentRow.refundable
                            && AccessLevelUtils.Feature.TRANSACTIONS.isAccessible(cacheResolver)) {
                            // The refund screen receives the payment row and the
                            // "bp_appt_cancellation" source. Its result comes back through
                            // beBackWithData, which then finishes the cancellation.
                            navigateTo(PaymentRefundViewModel.EntryDataObject.Transaction(paymentRow, "bp_appt_cancellation"))
                        } else {
                            handleCancelAppointment()
                        }
                    } else {
                        // For non-cancel outcomes the widget is refreshed before the subclass
                        // reacts to the new appointment.
                        updateWidgetIfNeeded(appointmentDetails)
                        onPerformActionOnAppointmentSuccess(appointmentDetails)
                    }

                    AppointmentUtils.reportDatadogAppointmentChangeSuccessAfterErrorAction(externalToolsResolver)
                },
                showProgress = false,
                onError = {
                    if (!parseException(it)) {
                        // Reached only for errors that are not "_version" conflicts, so a conflict
                        // neither shows this toast nor reports an error action.
                        showToastFromException(it)
                        AppointmentUtils.reportDatadogAppointmentChangeErrorAction(externalToolsResolver)
                    }
                }
            )
        }
    }

    /**
     * The version default is evaluated on every call from the current appointmentDetails, and
     * falls back to 0 when there is none. Example:
     * createAppointmentActionParams(BookingAction.CANCEL) with a stored version of 7 yields no
     * note, all notify and release flags false, and version 7.
     */
    protected fun createAppointmentActionParams(
        action: BookingAction,
        businessNote: String? = null,
        notifyAboutCancelSms: Boolean = false,
        notifyAboutCancelEmail: Boolean = false,
        updateFutureBookings: Boolean = false,
        notifyAboutNoShow: Boolean = false,
        releaseDeposit: Boolean = false,
        version: Long = appointmentDetails?.version ?: 0L
    ): PerformActionOnAppointmentParams {
        return PerformActionOnAppointmentParams(
            action,
            businessNote,
            version,
            notifyAboutCancelSms,
            notifyAboutCancelEmail,
            updateFutureBookings,
            notifyAboutNoShow,
            releaseDeposit
        )
    }

    /**
     * The dialog offers to keep or release the deposit after a cancellation. The description is
     * formatted with the deposit total through formatSafe.
     */
    private fun navigateToConfirmDialogForWaiveCancellationFee() {
        val title = resourcesResolver.getString(R.string.booking_cancel_release_deposit_title)
        var description = resourcesResolver.getString(R.string.booking_cancel_release_deposit_description)
        val total = appointmentDetails?.paymentInfo?.depositInfo?.total

        description = StringUtils.formatSafe(description, total)

        val positiveButtonText = resourcesResolver.getString(R.string.booking_cancel_leave_deposit)
        val positiveButton = ConfirmDialogViewModel.ButtonData(
            positiveButtonText,
            ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black)
        ) {
            // Keeping the deposit finishes the cancellation right away.
            handleCancelAppointment()
        }

        val negativeButtonText = resourcesResolver.getString(R.string.booking_cancel_release_deposit_title)
        val negativeButton = ConfirmDialogViewModel.ButtonData(
            negativeButtonText,
            ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White)
        ) {
            // The deposit id is passed through even when null, and requestTransactionAction then
            // sends nothing.
            appointmentDetails?.paymentInfo?.depositInfo?.id.let {
                requestTransactionAction(
                    transactionId = it,
                    action = PosTransactionAction.CANCEL_DEPOSIT
                )
            }
        }

        // Dismissing without choosing still finishes the cancellation, so the screen does not stay
        // open on a cancelled booking.
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                image = null,
                title,
                paragraph = description,
                firstButton = positiveButton,
                secondButton = negativeButton,
                onDismiss = { handleCancelAppointment() }
            )
        )
    }

    /**
     * Steps run in order: refresh the widget, show the toast, start the Firestore REMOVE
     * confirmation, and finish last with the subclass's exit data. The flag only picks which toast
     * string is shown.
     */
    protected fun handleCancelAppointment(withCancellationFeeRelease: Boolean = false) {
        updateWidgetIfNeeded(appointmentDetails)
        showSuccessToast(if (withCancellationFeeRelease) R.string.booking_appointment_canceled_deposit_released else R.string.booking_appointment_canceled)
        startFirestoreCalendarBookingEventReceivalConfirmation(CalendarDataObservabilityUtils.CalendarEventReceivalData.ActionType.REMOVE)
        finishWithResult(getExitDataObjectForAppointmentCancellation())
    }

    /**
     * Reads the appointmentDetails stored at call time, which after an action is the server's
     * returned appointment.
     */
    protected fun startFirestoreCalendarBookingEventReceivalConfirmation(
        calendarEventActionType: CalendarDataObservabilityUtils.CalendarEventReceivalData.ActionType
    ) {
        CalendarDataObservabilityUtils.startBookingEventReceivalConfirmation(
            appointmentDetails,
            calendarEventActionType,
            externalToolsResolver
        )
    }

}
