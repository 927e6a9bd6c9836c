/*
 * Drives the result screen for an appointment deposit charged through an external payment method.
 * start copies the entry data into fields before handing over to the base flow. requestSaveAction
 * then either creates the appointment, whose response carries the deposit transaction, or retries
 * an existing transaction. Both successful paths store the transaction id and call
 * requestLastReceipt. The mutable appointmentParamsBuilder is shared state: updatePaymentParams
 * and the overbooking confirmation change it before it is built into the create request. Every
 * exit goes through finishWithResult with an AppointmentBackNavigation: GoToCalendar, Retry or
 * GoToSetup.
 */
package net.quamera.business.mvvm.appointment.deposits

import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.CreateAppointmentRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionActionRequest
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.AppointmentParams
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerMultiModeType
import net.quamera.business.lib.data.business.pos.PosExternalPaymentMethod
import net.quamera.business.lib.data.business.pos.PosTransactionAction
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.lib.data.error.ErrorNotices
import net.quamera.business.mvvm.base.data.AppointmentBackNavigation
import net.quamera.business.mvvm.pos.BasePaymentStatusViewModel
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams

class AppointmentDepositStatusViewModel : BasePaymentStatusViewModel<AppointmentDepositStatusViewModel.EntryDataObject>() {
    /**
     * Stays null on a first attempt until the create response arrives; on a retry it comes from
     * retryData. It feeds the exit objects and the analytics appointment id.
     */
    private var appointmentDetails: AppointmentDetails? = null

    /**
     * Set only in start; reportEvent and updatePaymentParams read it, so reaching them before
     * start throws UninitializedPropertyAccessException.
     */
    lateinit var appointmentParamsBuilder: AppointmentParams.Builder

    private var appointmentTotalValue: Double = 0.0
    private var customerDetailed: CustomerDetailed? = null
    /**
     * When non-null, requestSaveAction takes the retry path instead of creating a new appointment,
     * and analytics report isRetry as true.
     */
    private var retryData: AppointmentBackNavigation.Retry? = null

    /**
     * Every field is assigned before super.start, so overrides the base start may reach, such as
     * requestSaveAction or reportEvent, find them set.
     */
    override fun start(data: EntryDataObject) {
        appointmentParamsBuilder = data.appointmentParamsBuilder
        appointmentTotalValue = data.appointmentTotalValue

        paymentMethodToken = data.paymentMethodToken
        paymentMethodPartner = data.paymentMethodPartner

        customerDetailed = data.customerDetailed
        retryData = data.retryData
        appointmentDetails = retryData?.appointmentDetails

        // On a first attempt this stays null until requestCreateAppointment takes the id from the
        // response.
        transactionId = retryData?.transactionId

        super.start(data = data)
    }

    override fun showLoading() {
        // BLIK payments show a custom animation with confirmation text, and the early return skips
        // the base loader; every other partner falls through to super.showLoading.
        if (paymentMethodPartner == PosExternalPaymentMethod.Partner.BLIK) {
            params.value = LoaderSheetParams.Loading(
                text = getString(R.string.blik_confirm),
                customLoaderAnimationParams = LoaderSheetParams.Loading.CustomLoaderAnimationParams(
                    animationRes = R.raw.blik_waiting_for_confirm_animation,
                    animationSize = BLIK_LOADER_ANIMATION_SIZE.dp
                ),
            )
            return
        }
        super.showLoading()
    }

    override fun updatePaymentParams(
        paymentMethodToken: String,
        paymentMethodPartner: PosExternalPaymentMethod.Partner
    ) {
        // Only the create path reads the builder, through build() in requestCreateAppointment; the
        // retry path sends the paymentMethodToken field instead.
        appointmentParamsBuilder.externalPaymentMethod(
            PosExternalPaymentMethod(
                token = paymentMethodToken,
                partner = paymentMethodPartner
            )
        )
    }

    override fun requestSaveAction() {
        // The property is copied to a local val so Kotlin can smart-cast it to non-null; a mutable
        // property cannot be smart-cast.
        val retryData = retryData
        if (retryData != null) {
            requestTransactionRetry(transactionId = retryData.transactionId)
            return
        }
        requestCreateAppointment()
    }

    override fun getSuccessFirstButtonParams(): ActionButtonParams {
        return ActionButtonParams.createPrimary(
            ActionButtonParams.Content.Text(getString(R.string.keyed_in_payment_go_to_calendar)),
            ActionButtonParams.PrimaryColor.Black,
        ) {
            reportEvent(eventAction = "proceed_clicked", statusType = PosTransactionStatusType.SUCCESS)
            // Proceeding after success goes to the calendar without opening the appointment,
            // whereas onClose opens its details.
            finish(openDetails = false)
        }
    }

    override fun onClose() {
        finish(openDetails = true)
    }

    override fun onRetryClicked(transactionId: Int, stripeIntentId: Int?) {
        // Hands the failed transaction id and the appointment back to the caller inside Retry, so
        // a later start can receive them as retryData.
        finishWithResult(
            ExitDataObject(
                backNavigation = AppointmentBackNavigation.Retry(
                    transactionId = transactionId,
                    appointmentDetails = appointmentDetails
                )
            )
        )
    }

    override fun getFailureSecondButtonParams(
        transactionId: Int,
        stripeIntentId: Int?,
        receiptId: Int?
    ): ActionButtonParams {
        return ActionButtonParams.createSecondary(
            text = getString(R.string.keyed_in_payment_confirm_without_deposit),
            color = ActionButtonParams.SecondaryColor.White,
        ) {
            // Confirming without a deposit logs a FAILED-status event, then exits like onClose: to
            // the calendar with the appointment details open.
            reportEvent(eventAction = "confirm_booking_clicked", statusType = PosTransactionStatusType.FAILED)
            onClose()
        }
    }

    /**
     * The appointment id, transaction id and isRetry reflect state at the moment of the call. The
     * payment method is the lowercased enum name, so partner BLIK is reported as "blik", or null
     * if no partner is set.
     */
    override fun reportEvent(eventAction: String, statusType: PosTransactionStatusType?) {
        analyticsResolver.reportBusinessBookingAction(
            eventAction = eventAction,
            screenName = "ba_deposit_result",
            transactionId = transactionId,
            appointmentId = appointmentDetails?.appointmentUid,
            totalValue = appointmentTotalValue,
            customerDetailed = customerDetailed,
            isManualUser = appointmentParamsBuilder.customerMultiMode.mode == CustomerMultiModeType.MANUAL,
            depositAmount = appointmentParamsBuilder.depositAmount,
            paymentMethod = paymentMethodPartner?.name?.lowercase(),
            transactionStatusType = statusType,
            isRetry = retryData != null,
        )
    }

    override fun handleInvalidState() {
        // Any invalid state returns the user to the setup step rather than the calendar.
        finishWithResult(ExitDataObject(backNavigation = AppointmentBackNavigation.GoToSetup))
    }

    private fun requestCreateAppointment() {
        // Runs only when retryData is null; the builder is built at call time, so overbooking and
        // payment changes made earlier are included.
        getRequestEndpoint(CreateAppointmentRequest::class.java, RequestType.Quamera(true))
            .post(cacheResolver.getBusinessId(), appointmentParamsBuilder.build())
            .resolve({ response ->
                appointmentDetails = response.appointmentDetails
                // appointmentDetails is stored before this check, so the failure log below can
                // still include its uid when the transaction id is missing.
                val transactionId = response.appointmentDetails.paymentInfo?.transactionId
                if (transactionId != null) {
                    this.transactionId = transactionId

                    AppointmentUtils.reportDatadogAppointmentChangeSuccessAfterErrorAction(externalToolsResolver)

                    updateWidgetIfNeeded(appointmentDetails = response.appointmentDetails)
                    updateCustomerIfNeeded(appointmentDetails = response.appointmentDetails)
                    // Fetches the receipt for the new transaction.
                    requestLastReceipt(transactionId)
                } else {
                    baseHandleInvalidState(
                        log = "Keyed In Payment (appointment) transaction in response was null - ${appointmentDetails?.appointmentUid}"
                    )

                    AppointmentUtils.reportDatadogAppointmentChangeErrorAction(externalToolsResolver)
                }
            }, false, {
                // 409 Conflict
                if (it.httpStatusCode == 409) {
                    // Takes the notices of the first error when the exception is a
                    // RequestConnectionException; for any other exception type or an empty error
                    // list it is null.
                    val notices: ErrorNotices? =
                        (it.exception as? RequestConnectionException)?.errors?.firstOrNull()?.notices
                    AppointmentUtils.showConflictConfirmDialog(
                        this,
                        resourcesResolver,
                        localizationHelperResolver,
                        null,
                        notices,
                        true,
                        {
                            // Confirming the conflict re-sends the create request with overbooking
                            // enabled. retryData is still null here, so requestSaveAction calls
                            // requestCreateAppointment again.
                            appointmentParamsBuilder.overbooking(true)
                            requestSaveAction()
                        },
                        {
                            reportEvent(eventAction = "cancel_clicked")
                            // Cancelling the conflict dialog abandons the save and goes back to
                            // setup.
                            finishWithResult(ExitDataObject(backNavigation = AppointmentBackNavigation.GoToSetup))
                        },
                        false,
                    )
                } else {
                    // Any failure other than 409 shows the error as a toast and ends in the
                    // invalid-state handling.
                    showToastFromException(it)
                    baseHandleInvalidState(log = "Appointment could not be saved - %s")

                    AppointmentUtils.reportDatadogAppointmentChangeErrorAction(externalToolsResolver)
                }
            }, false)
    }

    /**
     * Both the success button and onClose exit here; openDetails alone decides whether the
     * calendar opens the appointment.
     */
    private fun finish(openDetails: Boolean) {
        finishWithResult(
            ExitDataObject(
                backNavigation = AppointmentBackNavigation.GoToCalendar(
                    appointmentDetails = appointmentDetails,
                    openDetails = openDetails,
                )
            )
        )
    }

    private fun updateWidgetIfNeeded(appointmentDetails: AppointmentDetails) {
        AppointmentUtils.updateWidgetIfNeeded(
            localizationHelperResolver = localizationHelperResolver,
            utilsResolver = utilsResolver,
            appointmentDetails = appointmentDetails
        )
    }

    private fun updateCustomerIfNeeded(appointmentDetails: AppointmentDetails) {
        // The customer update is attempted with the appointment's traveling type and the customer
        // from the entry data, and only when AppointmentUtils.hasCustomerAddress accepts that
        // customer.
        safeLet(appointmentDetails.traveling, customerDetailed) { travelingType, customerDetailed ->
            if (AppointmentUtils.hasCustomerAddress(customerDetailed)) {
                AppointmentUtils.requestUpdateCustomer(
                    this,
                    cacheResolver.getBusinessId(),
                    customerDetailed,
                    travelingType,
                ) {
                    // No need for any action
                }
            }
        }
    }

    private fun requestTransactionRetry(transactionId: Int) {
        // Sends the RETRY_KIP action for the existing transaction with the current payment token.
        // Unlike the create path, it does not touch appointmentParamsBuilder.
        getRequestEndpoint(PosTransactionActionRequest::class.java)
            .post(
                businessId = getBusinessId(),
                transactionId = transactionId,
                params = PosTransactionActionParams(
                    action = PosTransactionAction.RETRY_KIP,
                    paymentToken = paymentMethodToken
                )
            ).resolve({
                val posTransaction = it.posTransaction
                if (posTransaction != null) {
                    // The id in the response replaces transactionId, so the receipt and later
                    // analytics use the transaction returned by the retry.
                    this.transactionId = posTransaction.id

                    requestLastReceipt(posTransaction.id)
                } else {
                    baseHandleInvalidState(
                        log = "Keyed In Payment retry transaction in response was null - $transactionId"
                    )
                }
            }, false, {
                // Every retry error, whatever its status code, ends in the invalid-state handling.
                baseHandleInvalidState(
                    log = "Keyed In Payment retry transaction failed - $transactionId"
                )
            })
    }

    /**
     * Carries what the caller already collected. retryData is null on a first attempt and set when
     * the caller comes back from onRetryClicked.
     */
    class EntryDataObject(
        val appointmentParamsBuilder: AppointmentParams.Builder,
        val appointmentTotalValue: Double,
        val paymentMethodToken: String,
        val paymentMethodPartner: PosExternalPaymentMethod.Partner,
        val customerDetailed: CustomerDetailed?,
        val retryData: AppointmentBackNavigation.Retry?,
    ) : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.APPOINTMENT_DEPOSIT_STATUS)

    class ExitDataObject(val backNavigation: AppointmentBackNavigation) : BaseExitDataObject()

    companion object {
        /**
         * Used as a dp size for the BLIK loader animation.
         */
        const val BLIK_LOADER_ANIMATION_SIZE = 190
    }
}
